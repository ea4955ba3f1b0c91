/*
 * Implements ExplorationCalculationWorker_AssistedFactory by forwarding each create call to an
 * ExplorationCalculationWorker_Factory. That delegate supplies the offline progress use case
 * alongside the run-time Context and WorkerParameters. Each static method wraps one new
 * implementation in an InstanceFactory, so that provider always yields the same object.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ExplorationCalculationWorker_AssistedFactory_Impl implements ExplorationCalculationWorker_AssistedFactory {
  private final ExplorationCalculationWorker_Factory delegateFactory;

  ExplorationCalculationWorker_AssistedFactory_Impl(
      ExplorationCalculationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ExplorationCalculationWorker create(Context context, WorkerParameters params) {
    // Each call builds a new worker; only the factory wrapper is shared.
    return delegateFactory.get(context, params);
  }

  public static Provider<ExplorationCalculationWorker_AssistedFactory> create(
      ExplorationCalculationWorker_Factory delegateFactory) {
    // Gives the same result as createFactoryProvider, typed as the javax Provider.
    return InstanceFactory.create(new ExplorationCalculationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ExplorationCalculationWorker_AssistedFactory> createFactoryProvider(
      ExplorationCalculationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ExplorationCalculationWorker_AssistedFactory_Impl(delegateFactory));
  }
}

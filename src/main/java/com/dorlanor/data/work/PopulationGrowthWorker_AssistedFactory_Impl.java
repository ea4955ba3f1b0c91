/*
 * Implements PopulationGrowthWorker's assisted factory by passing WorkManager's Context and
 * WorkerParameters on to a delegate that adds the GrowPopulationUseCase. The static create methods
 * each wrap a new implementation in an InstanceFactory, giving a provider that returns that single
 * object on every request.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PopulationGrowthWorker_AssistedFactory_Impl implements PopulationGrowthWorker_AssistedFactory {
  private final PopulationGrowthWorker_Factory delegateFactory;

  PopulationGrowthWorker_AssistedFactory_Impl(PopulationGrowthWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PopulationGrowthWorker create(Context appContext, WorkerParameters workerParams) {
    // The arguments are forwarded as they arrive. The delegate later reorders them so the use case
    // comes first for the worker constructor.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<PopulationGrowthWorker_AssistedFactory> create(
      PopulationGrowthWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PopulationGrowthWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * This wraps the implementation the same way as create(), but the result is exposed as
   * dagger.internal.Provider.
   */
  public static dagger.internal.Provider<PopulationGrowthWorker_AssistedFactory> createFactoryProvider(
      PopulationGrowthWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PopulationGrowthWorker_AssistedFactory_Impl(delegateFactory));
  }
}

/*
 * Implements the daily consumption worker's assisted factory by forwarding each create call to a
 * DailyConsumptionWorker_Factory. That delegate adds the injected use case to the Context and
 * WorkerParameters supplied at run time. Each static method wraps one new implementation in an
 * InstanceFactory, so that provider always yields the same wrapper object.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DailyConsumptionWorker_AssistedFactory_Impl implements DailyConsumptionWorker_AssistedFactory {
  private final DailyConsumptionWorker_Factory delegateFactory;

  DailyConsumptionWorker_AssistedFactory_Impl(DailyConsumptionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DailyConsumptionWorker create(Context context, WorkerParameters params) {
    // The run-time context and params pass straight through; the delegate fetches the use case
    // itself.
    return delegateFactory.get(context, params);
  }

  public static Provider<DailyConsumptionWorker_AssistedFactory> create(
      DailyConsumptionWorker_Factory delegateFactory) {
    // Both static methods build the same wrapper and differ only in the Provider type they return.
    return InstanceFactory.create(new DailyConsumptionWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DailyConsumptionWorker_AssistedFactory> createFactoryProvider(
      DailyConsumptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DailyConsumptionWorker_AssistedFactory_Impl(delegateFactory));
  }
}

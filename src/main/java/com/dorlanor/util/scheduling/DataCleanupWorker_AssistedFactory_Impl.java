/*
 * Implements DataCleanupWorker_AssistedFactory by handing each create call to a
 * DataCleanupWorker_Factory, which supplies the three DAOs. Each static method wraps one new
 * implementation in an InstanceFactory, so that provider returns the same object every time.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DataCleanupWorker_AssistedFactory_Impl implements DataCleanupWorker_AssistedFactory {
  private final DataCleanupWorker_Factory delegateFactory;

  DataCleanupWorker_AssistedFactory_Impl(DataCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DataCleanupWorker create(Context context, WorkerParameters params) {
    // Only the run-time values are passed along; the DAOs are fetched inside the delegate.
    return delegateFactory.get(context, params);
  }

  public static Provider<DataCleanupWorker_AssistedFactory> create(
      DataCleanupWorker_Factory delegateFactory) {
    // create and createFactoryProvider build identical wrappers and differ only in the declared
    // Provider type.
    return InstanceFactory.create(new DataCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DataCleanupWorker_AssistedFactory> createFactoryProvider(
      DataCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DataCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}

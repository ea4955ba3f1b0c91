/*
 * Implements UpgradeCompletionWorker's assisted factory by handing WorkManager's Context and
 * WorkerParameters to a delegate that supplies the CompleteUpgradeUseCase. Both static methods
 * wrap a newly built implementation in an InstanceFactory, so the provider they return always
 * yields that single object.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpgradeCompletionWorker_AssistedFactory_Impl implements UpgradeCompletionWorker_AssistedFactory {
  private final UpgradeCompletionWorker_Factory delegateFactory;

  UpgradeCompletionWorker_AssistedFactory_Impl(
      UpgradeCompletionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpgradeCompletionWorker create(Context context, WorkerParameters params) {
    // Delegation only: the context and parameters are passed on unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider<UpgradeCompletionWorker_AssistedFactory> create(
      UpgradeCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpgradeCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * This wraps the implementation the same way as create(), with the return typed as
   * dagger.internal.Provider.
   */
  public static dagger.internal.Provider<UpgradeCompletionWorker_AssistedFactory> createFactoryProvider(
      UpgradeCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpgradeCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }
}

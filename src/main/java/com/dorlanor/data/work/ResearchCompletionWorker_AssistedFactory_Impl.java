/*
 * Implements ResearchCompletionWorker's assisted factory. It forwards the Context and
 * WorkerParameters that WorkManager supplies to a delegate factory, which adds the
 * CompleteResearchUseCase. Each static method builds one implementation and wraps it in an
 * InstanceFactory, so the provider returns that same object for every request.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ResearchCompletionWorker_AssistedFactory_Impl implements ResearchCompletionWorker_AssistedFactory {
  private final ResearchCompletionWorker_Factory delegateFactory;

  ResearchCompletionWorker_AssistedFactory_Impl(
      ResearchCompletionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ResearchCompletionWorker create(Context context, WorkerParameters params) {
    // No work happens here beyond delegation, and both runtime arguments reach the delegate
    // unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider<ResearchCompletionWorker_AssistedFactory> create(
      ResearchCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ResearchCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * This matches create(), except that the returned provider is typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<ResearchCompletionWorker_AssistedFactory> createFactoryProvider(
      ResearchCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ResearchCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }
}

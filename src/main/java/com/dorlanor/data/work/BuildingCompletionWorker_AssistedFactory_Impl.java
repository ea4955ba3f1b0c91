/*
 * Implements the assisted factory for BuildingCompletionWorker by forwarding the runtime Context
 * and WorkerParameters to a delegate factory that adds the injected use case. Both static methods
 * wrap a newly built implementation in an InstanceFactory, so the returned provider hands back
 * that one object every time.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BuildingCompletionWorker_AssistedFactory_Impl implements BuildingCompletionWorker_AssistedFactory {
  private final BuildingCompletionWorker_Factory delegateFactory;

  BuildingCompletionWorker_AssistedFactory_Impl(BuildingCompletionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BuildingCompletionWorker create(Context context, WorkerParameters params) {
    // Context and params pass through unchanged, since only WorkManager can supply them when the
    // worker is started.
    return delegateFactory.get(context, params);
  }

  public static Provider<BuildingCompletionWorker_AssistedFactory> create(
      BuildingCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BuildingCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * This does the same wrapping as create(), but the result is typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider<BuildingCompletionWorker_AssistedFactory> createFactoryProvider(
      BuildingCompletionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BuildingCompletionWorker_AssistedFactory_Impl(delegateFactory));
  }
}

/*
 * Implements TreasureChestExpirationWorker_AssistedFactory by sending each create call to a
 * TreasureChestExpirationWorker_Factory. That delegate adds a TreasureChestDao to the run-time
 * Context and WorkerParameters. Each static method wraps a new implementation in an
 * InstanceFactory, giving a provider that returns that single object every time.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TreasureChestExpirationWorker_AssistedFactory_Impl implements TreasureChestExpirationWorker_AssistedFactory {
  private final TreasureChestExpirationWorker_Factory delegateFactory;

  TreasureChestExpirationWorker_AssistedFactory_Impl(
      TreasureChestExpirationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TreasureChestExpirationWorker create(Context context, WorkerParameters params) {
    // Produces a new worker per call; the delegate fetches the DAO itself.
    return delegateFactory.get(context, params);
  }

  public static Provider<TreasureChestExpirationWorker_AssistedFactory> create(
      TreasureChestExpirationWorker_Factory delegateFactory) {
    // Identical to createFactoryProvider apart from the declared Provider type.
    return InstanceFactory.create(new TreasureChestExpirationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TreasureChestExpirationWorker_AssistedFactory> createFactoryProvider(
      TreasureChestExpirationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TreasureChestExpirationWorker_AssistedFactory_Impl(delegateFactory));
  }
}

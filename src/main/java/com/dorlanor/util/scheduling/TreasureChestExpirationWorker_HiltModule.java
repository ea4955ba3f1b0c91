/*
 * Adds the treasure chest expiration worker's assisted factory to the string-keyed map of worker
 * factories. It is keyed by the worker's fully qualified class name, which must match exactly for
 * a lookup to find it.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TreasureChestExpirationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dorlanor.util.scheduling.TreasureChestExpirationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      TreasureChestExpirationWorker_AssistedFactory factory);
}

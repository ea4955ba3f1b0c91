/*
 * Registers the data cleanup worker's assisted factory in the string-keyed worker factory map
 * under the worker's fully qualified class name, and a lookup must match that name exactly.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DataCleanupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dorlanor.util.scheduling.DataCleanupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DataCleanupWorker_AssistedFactory factory);
}

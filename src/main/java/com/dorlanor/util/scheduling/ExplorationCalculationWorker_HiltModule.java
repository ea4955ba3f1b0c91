/*
 * Places the exploration calculation worker's assisted factory in the string-keyed worker factory
 * map. The key is the worker's fully qualified class name, and a lookup succeeds only on an exact
 * match.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ExplorationCalculationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dorlanor.util.scheduling.ExplorationCalculationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ExplorationCalculationWorker_AssistedFactory factory);
}

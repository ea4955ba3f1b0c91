/*
 * Adds the daily consumption worker's assisted factory to a string-keyed map of worker factories,
 * so a lookup by the worker's fully qualified class name finds this factory.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DailyConsumptionWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dorlanor.util.scheduling.DailyConsumptionWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DailyConsumptionWorker_AssistedFactory factory);
}

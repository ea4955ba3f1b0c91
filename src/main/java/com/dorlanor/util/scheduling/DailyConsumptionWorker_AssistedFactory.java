/*
 * Declares the assisted factory type that turns a Context and WorkerParameters into a
 * DailyConsumptionWorker.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DailyConsumptionWorker_AssistedFactory extends WorkerAssistedFactory<DailyConsumptionWorker> {
}

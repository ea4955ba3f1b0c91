/*
 * Declares the assisted factory type that produces an ExplorationCalculationWorker from a Context
 * and WorkerParameters.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ExplorationCalculationWorker_AssistedFactory extends WorkerAssistedFactory<ExplorationCalculationWorker> {
}

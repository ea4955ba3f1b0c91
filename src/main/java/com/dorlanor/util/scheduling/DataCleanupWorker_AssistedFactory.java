/*
 * Declares the assisted factory type that creates a DataCleanupWorker from a Context and
 * WorkerParameters.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DataCleanupWorker_AssistedFactory extends WorkerAssistedFactory<DataCleanupWorker> {
}

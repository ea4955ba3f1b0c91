/*
 * Dagger assisted factory type through which Hilt creates BuildingCompletionWorker.
 */
package com.dorlanor.data.work;

@dagger.assisted.AssistedFactory
public interface BuildingCompletionWorker_AssistedFactory extends androidx.hilt.work.WorkerAssistedFactory<BuildingCompletionWorker> {
}

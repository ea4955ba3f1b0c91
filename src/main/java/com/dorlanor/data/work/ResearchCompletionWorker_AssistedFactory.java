/*
 * Dagger assisted factory type through which Hilt creates ResearchCompletionWorker.
 */
package com.dorlanor.data.work;

@dagger.assisted.AssistedFactory
public interface ResearchCompletionWorker_AssistedFactory extends androidx.hilt.work.WorkerAssistedFactory<ResearchCompletionWorker> {
}

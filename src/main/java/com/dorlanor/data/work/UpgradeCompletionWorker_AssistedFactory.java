/*
 * Dagger assisted factory type through which Hilt creates UpgradeCompletionWorker.
 */
package com.dorlanor.data.work;

@dagger.assisted.AssistedFactory
public interface UpgradeCompletionWorker_AssistedFactory extends androidx.hilt.work.WorkerAssistedFactory<UpgradeCompletionWorker> {
}

/*
 * Declares the assisted factory type that makes a TreasureChestExpirationWorker from a Context and
 * WorkerParameters.
 */
package com.dorlanor.util.scheduling;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TreasureChestExpirationWorker_AssistedFactory extends WorkerAssistedFactory<TreasureChestExpirationWorker> {
}

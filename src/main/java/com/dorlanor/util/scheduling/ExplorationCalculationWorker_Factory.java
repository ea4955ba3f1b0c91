/*
 * Builds ExplorationCalculationWorker objects from the run-time Context and WorkerParameters plus
 * a CalculateOfflineProgressUseCase taken from an injected provider. Because get needs those
 * run-time arguments, this class is not a plain Factory. The assisted factory implementation
 * delegates to it instead.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.CalculateOfflineProgressUseCase;

import javax.inject.Provider;

public final class ExplorationCalculationWorker_Factory {
  private final Provider<CalculateOfflineProgressUseCase> calculateOfflineProgressUseCaseProvider;

  public ExplorationCalculationWorker_Factory(
      Provider<CalculateOfflineProgressUseCase> calculateOfflineProgressUseCaseProvider) {
    this.calculateOfflineProgressUseCaseProvider = calculateOfflineProgressUseCaseProvider;
  }

  public ExplorationCalculationWorker get(Context context, WorkerParameters params) {
    // The provider is asked for the use case on every call rather than once at construction, so
    // the provider's scoping decides whether workers share it.
    return newInstance(context, params, calculateOfflineProgressUseCaseProvider.get());
  }

  public static ExplorationCalculationWorker_Factory create(
      Provider<CalculateOfflineProgressUseCase> calculateOfflineProgressUseCaseProvider) {
    // Returns a new factory on every call, holding the given provider.
    return new ExplorationCalculationWorker_Factory(calculateOfflineProgressUseCaseProvider);
  }

  public static ExplorationCalculationWorker newInstance(Context context, WorkerParameters params,
      CalculateOfflineProgressUseCase calculateOfflineProgressUseCase) {
    return new ExplorationCalculationWorker(context, params, calculateOfflineProgressUseCase);
  }
}

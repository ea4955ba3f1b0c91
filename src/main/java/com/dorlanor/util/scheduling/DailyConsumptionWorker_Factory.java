/*
 * Builds DailyConsumptionWorker objects by combining the run-time Context and WorkerParameters
 * with a use case taken from an injected provider. Because get needs those run-time arguments,
 * this class does not implement Factory. The assisted factory implementation calls it instead.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase;

import javax.inject.Provider;

public final class DailyConsumptionWorker_Factory {
  private final Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider;

  public DailyConsumptionWorker_Factory(
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider) {
    this.performDailyConsumptionUseCaseProvider = performDailyConsumptionUseCaseProvider;
  }

  public DailyConsumptionWorker get(Context context, WorkerParameters params) {
    // The provider is queried on every call, so each worker gets whatever instance the provider
    // hands out at that moment.
    return newInstance(context, params, performDailyConsumptionUseCaseProvider.get());
  }

  public static DailyConsumptionWorker_Factory create(
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider) {
    return new DailyConsumptionWorker_Factory(performDailyConsumptionUseCaseProvider);
  }

  public static DailyConsumptionWorker newInstance(Context context, WorkerParameters params,
      PerformDailyConsumptionUseCase performDailyConsumptionUseCase) {
    // Argument order follows the worker constructor: context, params, then the use case.
    return new DailyConsumptionWorker(context, params, performDailyConsumptionUseCase);
  }
}

/*
 * Builds DailyConsumptionScheduler objects from two providers, one for a Context and one for the
 * daily consumption use case. The providers are stored once at construction. Each get call asks
 * both providers for a value and passes the results to newInstance. Whether schedulers share those
 * dependencies therefore depends on how the providers are scoped, not on this factory.
 */
package com.dorlanor.util.scheduling;

import android.content.Context;

import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyConsumptionScheduler_Factory implements Factory<DailyConsumptionScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider;

  public DailyConsumptionScheduler_Factory(Provider<Context> contextProvider,
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.performDailyConsumptionUseCaseProvider = performDailyConsumptionUseCaseProvider;
  }

  @Override
  public DailyConsumptionScheduler get() {
    // Argument order is context first, then the use case, matching the scheduler constructor.
    return newInstance(contextProvider.get(), performDailyConsumptionUseCaseProvider.get());
  }

  public static DailyConsumptionScheduler_Factory create(Provider<Context> contextProvider,
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider) {
    // Unlike the no-argument factories, create returns a new factory on every call, because it
    // captures the given providers.
    return new DailyConsumptionScheduler_Factory(contextProvider, performDailyConsumptionUseCaseProvider);
  }

  public static DailyConsumptionScheduler newInstance(Context context,
      PerformDailyConsumptionUseCase performDailyConsumptionUseCase) {
    return new DailyConsumptionScheduler(context, performDailyConsumptionUseCase);
  }
}

/*
 * Creates PopulationGrowthWorker from WorkManager's runtime Context and WorkerParameters together
 * with a GrowPopulationUseCase taken from a provider. get() resolves the use case on each call and
 * hands all three values to newInstance.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.building.GrowPopulationUseCase;

import javax.inject.Provider;

public final class PopulationGrowthWorker_Factory {
  private final Provider<GrowPopulationUseCase> growPopulationUseCaseProvider;

  public PopulationGrowthWorker_Factory(
      Provider<GrowPopulationUseCase> growPopulationUseCaseProvider) {
    this.growPopulationUseCaseProvider = growPopulationUseCaseProvider;
  }

  public PopulationGrowthWorker get(Context appContext, WorkerParameters workerParams) {
    // Unlike the other worker factories here, the use case goes first, because the
    // PopulationGrowthWorker constructor takes it before the context and parameters.
    return newInstance(growPopulationUseCaseProvider.get(), appContext, workerParams);
  }

  public static PopulationGrowthWorker_Factory create(
      Provider<GrowPopulationUseCase> growPopulationUseCaseProvider) {
    return new PopulationGrowthWorker_Factory(growPopulationUseCaseProvider);
  }

  public static PopulationGrowthWorker newInstance(GrowPopulationUseCase growPopulationUseCase,
      Context appContext, WorkerParameters workerParams) {
    return new PopulationGrowthWorker(growPopulationUseCase, appContext, workerParams);
  }
}

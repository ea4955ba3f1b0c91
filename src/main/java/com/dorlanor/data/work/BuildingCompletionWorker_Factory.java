/*
 * Builds BuildingCompletionWorker from two runtime arguments, Context and WorkerParameters, plus a
 * MarkBuildingCompletedUseCase drawn from a provider. It is not a Dagger Factory, because get()
 * needs those runtime arguments. The assisted factory implementation calls get(), and newInstance
 * forwards everything to the worker constructor.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.building.MarkBuildingCompletedUseCase;

import javax.inject.Provider;

public final class BuildingCompletionWorker_Factory {
  private final Provider<MarkBuildingCompletedUseCase> markBuildingCompletedUseCaseProvider;

  public BuildingCompletionWorker_Factory(
      Provider<MarkBuildingCompletedUseCase> markBuildingCompletedUseCaseProvider) {
    this.markBuildingCompletedUseCaseProvider = markBuildingCompletedUseCaseProvider;
  }

  public BuildingCompletionWorker get(Context context, WorkerParameters params) {
    // The use case is fetched when the worker is created, so each worker gets whatever instance
    // the provider yields at that moment.
    return newInstance(context, params, markBuildingCompletedUseCaseProvider.get());
  }

  public static BuildingCompletionWorker_Factory create(
      Provider<MarkBuildingCompletedUseCase> markBuildingCompletedUseCaseProvider) {
    return new BuildingCompletionWorker_Factory(markBuildingCompletedUseCaseProvider);
  }

  public static BuildingCompletionWorker newInstance(Context context, WorkerParameters params,
      MarkBuildingCompletedUseCase markBuildingCompletedUseCase) {
    return new BuildingCompletionWorker(context, params, markBuildingCompletedUseCase);
  }
}

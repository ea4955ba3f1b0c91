/*
 * Builds ResearchCompletionWorker by joining WorkManager's runtime Context and WorkerParameters
 * with a CompleteResearchUseCase resolved from a provider. The assisted factory implementation
 * calls get(), which fetches the use case and passes context, params and use case, in that order,
 * to newInstance and on to the worker constructor.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.technology.CompleteResearchUseCase;

import javax.inject.Provider;

public final class ResearchCompletionWorker_Factory {
  private final Provider<CompleteResearchUseCase> completeResearchUseCaseProvider;

  public ResearchCompletionWorker_Factory(
      Provider<CompleteResearchUseCase> completeResearchUseCaseProvider) {
    this.completeResearchUseCaseProvider = completeResearchUseCaseProvider;
  }

  public ResearchCompletionWorker get(Context context, WorkerParameters params) {
    // The provider is queried on every worker creation rather than once when the factory is built.
    return newInstance(context, params, completeResearchUseCaseProvider.get());
  }

  public static ResearchCompletionWorker_Factory create(
      Provider<CompleteResearchUseCase> completeResearchUseCaseProvider) {
    return new ResearchCompletionWorker_Factory(completeResearchUseCaseProvider);
  }

  public static ResearchCompletionWorker newInstance(Context context, WorkerParameters params,
      CompleteResearchUseCase completeResearchUseCase) {
    return new ResearchCompletionWorker(context, params, completeResearchUseCase);
  }
}

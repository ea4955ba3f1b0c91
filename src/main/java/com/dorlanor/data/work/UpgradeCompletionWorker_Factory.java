/*
 * Creates UpgradeCompletionWorker from a runtime Context and WorkerParameters plus a
 * CompleteUpgradeUseCase taken from a provider. get() is called by the assisted factory
 * implementation, resolves the use case, and forwards all three values to newInstance, which calls
 * the worker constructor.
 */
package com.dorlanor.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.dorlanor.domain.usecase.building.CompleteUpgradeUseCase;

import javax.inject.Provider;

public final class UpgradeCompletionWorker_Factory {
  private final Provider<CompleteUpgradeUseCase> completeUpgradeUseCaseProvider;

  public UpgradeCompletionWorker_Factory(
      Provider<CompleteUpgradeUseCase> completeUpgradeUseCaseProvider) {
    this.completeUpgradeUseCaseProvider = completeUpgradeUseCaseProvider;
  }

  public UpgradeCompletionWorker get(Context context, WorkerParameters params) {
    // The use case is resolved for each worker, placed after context and params to match the
    // constructor.
    return newInstance(context, params, completeUpgradeUseCaseProvider.get());
  }

  public static UpgradeCompletionWorker_Factory create(
      Provider<CompleteUpgradeUseCase> completeUpgradeUseCaseProvider) {
    return new UpgradeCompletionWorker_Factory(completeUpgradeUseCaseProvider);
  }

  public static UpgradeCompletionWorker newInstance(Context context, WorkerParameters params,
      CompleteUpgradeUseCase completeUpgradeUseCase) {
    return new UpgradeCompletionWorker(context, params, completeUpgradeUseCase);
  }
}

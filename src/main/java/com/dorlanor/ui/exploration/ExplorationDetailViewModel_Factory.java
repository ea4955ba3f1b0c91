/*
 * Supplies ExplorationDetailViewModel instances to Dagger from two providers, one for the
 * exploration repository and one for a SavedStateHandle. get() resolves both and passes them to
 * newInstance, which calls the constructor. create() only bundles the providers.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.SavedStateHandle;

import com.dorlanor.domain.repository.ExplorationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplorationDetailViewModel_Factory implements Factory<ExplorationDetailViewModel> {
  private final Provider<ExplorationRepository> explorationRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Both providers are stored unresolved; the handle is not obtained until a view model is
   * actually requested.
   */
  public ExplorationDetailViewModel_Factory(
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.explorationRepositoryProvider = explorationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExplorationDetailViewModel get() {
    // The repository is resolved before the handle, and each call returns a newly constructed view
    // model.
    return newInstance(explorationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ExplorationDetailViewModel_Factory create(
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ExplorationDetailViewModel_Factory(explorationRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers build the view model from an existing repository and SavedStateHandle without
   * going through providers.
   */
  public static ExplorationDetailViewModel newInstance(
      ExplorationRepository explorationRepository, SavedStateHandle savedStateHandle) {
    return new ExplorationDetailViewModel(explorationRepository, savedStateHandle);
  }
}

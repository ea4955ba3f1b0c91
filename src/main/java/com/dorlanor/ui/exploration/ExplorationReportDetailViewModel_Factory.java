/*
 * Creates ExplorationReportDetailViewModel objects for Dagger from three providers: the
 * exploration repository, the military repository and a SavedStateHandle. create() stores the
 * providers without resolving them. get() resolves all three, in constructor order, and forwards
 * them to newInstance. newInstance invokes the constructor, so each request yields a separate view
 * model.
 */
package com.dorlanor.ui.exploration;

import androidx.lifecycle.SavedStateHandle;

import com.dorlanor.domain.repository.ExplorationRepository;
import com.dorlanor.domain.repository.MilitaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplorationReportDetailViewModel_Factory implements Factory<ExplorationReportDetailViewModel> {
  private final Provider<ExplorationRepository> explorationRepositoryProvider;

  private final Provider<MilitaryRepository> militaryRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Keeps the providers unresolved; the constructor neither checks for null nor calls them, so any
   * problem surfaces only at get().
   */
  public ExplorationReportDetailViewModel_Factory(
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.explorationRepositoryProvider = explorationRepositoryProvider;
    this.militaryRepositoryProvider = militaryRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ExplorationReportDetailViewModel get() {
    // Resolution order is exploration repository, then military repository, then handle. An
    // exception from any of them stops construction, and values already obtained on that call are
    // dropped.
    return newInstance(explorationRepositoryProvider.get(), militaryRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ExplorationReportDetailViewModel_Factory create(
      Provider<ExplorationRepository> explorationRepositoryProvider,
      Provider<MilitaryRepository> militaryRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // A new factory is allocated per create() call; factories are not shared the way the key
    // factories below are.
    return new ExplorationReportDetailViewModel_Factory(explorationRepositoryProvider, militaryRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers build the view model from values they already hold, without providers.
   */
  public static ExplorationReportDetailViewModel newInstance(
      ExplorationRepository explorationRepository, MilitaryRepository militaryRepository,
      SavedStateHandle savedStateHandle) {
    // The positional order of the arguments mirrors the constructor's parameters exactly.
    return new ExplorationReportDetailViewModel(explorationRepository, militaryRepository, savedStateHandle);
  }
}

/*
 * Produces ExplorationReportListViewModel instances for Dagger from a single provider of the
 * exploration repository. create() wraps the provider, and get() resolves it and passes the
 * repository to newInstance. newInstance calls the constructor, so every get() call returns a new
 * view model, while the repository it receives depends on the provider's scoping.
 */
package com.dorlanor.ui.exploration;

import com.dorlanor.domain.repository.ExplorationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplorationReportListViewModel_Factory implements Factory<ExplorationReportListViewModel> {
  private final Provider<ExplorationRepository> explorationRepositoryProvider;

  public ExplorationReportListViewModel_Factory(
      Provider<ExplorationRepository> explorationRepositoryProvider) {
    // The provider is stored as given and is not called until get().
    this.explorationRepositoryProvider = explorationRepositoryProvider;
  }

  @Override
  public ExplorationReportListViewModel get() {
    // Resolves the repository at request time rather than at factory creation.
    return newInstance(explorationRepositoryProvider.get());
  }

  public static ExplorationReportListViewModel_Factory create(
      Provider<ExplorationRepository> explorationRepositoryProvider) {
    return new ExplorationReportListViewModel_Factory(explorationRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold an ExplorationRepository.
   */
  public static ExplorationReportListViewModel newInstance(
      ExplorationRepository explorationRepository) {
    return new ExplorationReportListViewModel(explorationRepository);
  }
}

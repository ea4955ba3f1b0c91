/*
 * Supplies TechnologyBonusService to Dagger by combining a TechnologyRepository with a
 * TechnologyDataService, each held as a provider. create() wraps the two providers in a factory.
 * get() resolves them and calls newInstance, which builds the service directly from ready objects.
 */
package com.dorlanor.data.service;

import com.dorlanor.domain.repository.TechnologyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TechnologyBonusService_Factory implements Factory<TechnologyBonusService> {
  private final Provider<TechnologyRepository> technologyRepositoryProvider;

  // TechnologyDataService comes from the same package, and its own factory needs no inputs, so
  // this provider brings in no further dependencies.
  private final Provider<TechnologyDataService> technologyDataServiceProvider;

  public TechnologyBonusService_Factory(
      Provider<TechnologyRepository> technologyRepositoryProvider,
      Provider<TechnologyDataService> technologyDataServiceProvider) {
    this.technologyRepositoryProvider = technologyRepositoryProvider;
    this.technologyDataServiceProvider = technologyDataServiceProvider;
  }

  @Override
  public TechnologyBonusService get() {
    // Both dependencies are fetched fresh on each call and passed repository first, data service
    // second, matching the constructor's parameters.
    return newInstance(technologyRepositoryProvider.get(), technologyDataServiceProvider.get());
  }

  public static TechnologyBonusService_Factory create(
      Provider<TechnologyRepository> technologyRepositoryProvider,
      Provider<TechnologyDataService> technologyDataServiceProvider) {
    return new TechnologyBonusService_Factory(technologyRepositoryProvider, technologyDataServiceProvider);
  }

  public static TechnologyBonusService newInstance(TechnologyRepository technologyRepository,
      TechnologyDataService technologyDataService) {
    return new TechnologyBonusService(technologyRepository, technologyDataService);
  }
}

/*
 * Builds BuildingViewModel instances for Dagger from nine Providers, one for each constructor
 * argument. create() only bundles the providers, and nothing is resolved until get() is called.
 * get() asks every provider for a value in constructor order and passes the results to
 * newInstance, which calls the constructor. Each get() call yields a separate view model. Whether
 * the repositories and use cases behind it are shared between view models depends on how their
 * providers are scoped, not on this class.
 */
package com.dorlanor.ui.building;

import com.dorlanor.domain.repository.BuildingRepository;
import com.dorlanor.domain.repository.ResourceRepository;
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase;
import com.dorlanor.domain.usecase.ProduceResourcesUseCase;
import com.dorlanor.domain.usecase.building.AssignLaborUseCase;
import com.dorlanor.domain.usecase.building.CreateBuildingUseCase;
import com.dorlanor.domain.usecase.building.GetBuildingStatisticsUseCase;
import com.dorlanor.domain.usecase.building.GetBuildingsUseCase;
import com.dorlanor.domain.usecase.building.UpgradeBuildingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider<BuildingViewModel> is expected.
 */
public final class BuildingViewModel_Factory implements Factory<BuildingViewModel> {
  /**
   * Each field holds a Provider rather than a resolved value, so no dependency is created when the
   * factory itself is built.
   */
  private final Provider<AssignLaborUseCase> assignLaborUseCaseProvider;

  private final Provider<CreateBuildingUseCase> createBuildingUseCaseProvider;

  private final Provider<UpgradeBuildingUseCase> upgradeBuildingUseCaseProvider;

  private final Provider<GetBuildingsUseCase> getBuildingsUseCaseProvider;

  private final Provider<GetBuildingStatisticsUseCase> getBuildingStatisticsUseCaseProvider;

  private final Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider;

  /**
   * Stores the providers exactly as given, with no null check. A null provider only fails later,
   * with a NullPointerException when get() dereferences it.
   */
  public BuildingViewModel_Factory(Provider<AssignLaborUseCase> assignLaborUseCaseProvider,
      Provider<CreateBuildingUseCase> createBuildingUseCaseProvider,
      Provider<UpgradeBuildingUseCase> upgradeBuildingUseCaseProvider,
      Provider<GetBuildingsUseCase> getBuildingsUseCaseProvider,
      Provider<GetBuildingStatisticsUseCase> getBuildingStatisticsUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider) {
    this.assignLaborUseCaseProvider = assignLaborUseCaseProvider;
    this.createBuildingUseCaseProvider = createBuildingUseCaseProvider;
    this.upgradeBuildingUseCaseProvider = upgradeBuildingUseCaseProvider;
    this.getBuildingsUseCaseProvider = getBuildingsUseCaseProvider;
    this.getBuildingStatisticsUseCaseProvider = getBuildingStatisticsUseCaseProvider;
    this.manageGuidePreferenceProvider = manageGuidePreferenceProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.produceResourcesUseCaseProvider = produceResourcesUseCaseProvider;
  }

  @Override
  public BuildingViewModel get() {
    // The providers are resolved left to right, from assignLabor through produceResources. If any
    // provider throws, no BuildingViewModel is constructed, and use cases already resolved on that
    // call are simply discarded.
    return newInstance(assignLaborUseCaseProvider.get(), createBuildingUseCaseProvider.get(), upgradeBuildingUseCaseProvider.get(), getBuildingsUseCaseProvider.get(), getBuildingStatisticsUseCaseProvider.get(), manageGuidePreferenceProvider.get(), resourceRepositoryProvider.get(), buildingRepositoryProvider.get(), produceResourcesUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the nine providers in a new factory without calling any of them.
   */
  public static BuildingViewModel_Factory create(
      Provider<AssignLaborUseCase> assignLaborUseCaseProvider,
      Provider<CreateBuildingUseCase> createBuildingUseCaseProvider,
      Provider<UpgradeBuildingUseCase> upgradeBuildingUseCaseProvider,
      Provider<GetBuildingsUseCase> getBuildingsUseCaseProvider,
      Provider<GetBuildingStatisticsUseCase> getBuildingStatisticsUseCaseProvider,
      Provider<ManageGuidePreferenceUseCase> manageGuidePreferenceProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider) {
    return new BuildingViewModel_Factory(assignLaborUseCaseProvider, createBuildingUseCaseProvider, upgradeBuildingUseCaseProvider, getBuildingsUseCaseProvider, getBuildingStatisticsUseCaseProvider, manageGuidePreferenceProvider, resourceRepositoryProvider, buildingRepositoryProvider, produceResourcesUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing providers. The
   * arguments are passed positionally in the same order as the BuildingViewModel constructor's
   * parameters.
   */
  public static BuildingViewModel newInstance(AssignLaborUseCase assignLaborUseCase,
      CreateBuildingUseCase createBuildingUseCase, UpgradeBuildingUseCase upgradeBuildingUseCase,
      GetBuildingsUseCase getBuildingsUseCase,
      GetBuildingStatisticsUseCase getBuildingStatisticsUseCase,
      ManageGuidePreferenceUseCase manageGuidePreference,
      ResourceRepository resourceRepository, BuildingRepository buildingRepository,
      ProduceResourcesUseCase produceResourcesUseCase) {
    // A new object is constructed on every call; no instance is cached here.
    return new BuildingViewModel(assignLaborUseCase, createBuildingUseCase, upgradeBuildingUseCase, getBuildingsUseCase, getBuildingStatisticsUseCase, manageGuidePreference, resourceRepository, buildingRepository, produceResourcesUseCase);
  }
}

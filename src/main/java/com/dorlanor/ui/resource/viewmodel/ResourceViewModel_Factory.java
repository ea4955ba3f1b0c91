/*
 * Builds ResourceViewModel instances for Dagger from ten providers. The constructor only stores
 * them, and get() resolves each one in declaration order and forwards the values to newInstance,
 * which calls the view model constructor. create() is the static hook the dependency graph uses to
 * obtain the factory. newInstance can also be called directly when the ten dependencies are
 * already at hand. Apart from the providers, the factory holds no state.
 */
package com.dorlanor.ui.resource.viewmodel;

import com.dorlanor.domain.repository.BuildingRepository;
import com.dorlanor.domain.usecase.BuildingProductionService;
import com.dorlanor.domain.usecase.CalculateOfflineResourcesUseCase;
import com.dorlanor.domain.usecase.GetResourcesUseCase;
import com.dorlanor.domain.usecase.InitializeAccountResourcesUseCase;
import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase;
import com.dorlanor.domain.usecase.ProduceResourcesUseCase;
import com.dorlanor.domain.usecase.building.GrowPopulationUseCase;
import com.dorlanor.domain.usecase.building.RecruitLaborUseCase;
import com.dorlanor.domain.usecase.technology.CalculateOfflineResearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceViewModel_Factory implements Factory<ResourceViewModel> {
  /**
   * None of the ten providers is read until get() runs, so building the factory itself never
   * creates a dependency.
   */
  private final Provider<GetResourcesUseCase> getResourcesUseCaseProvider;

  private final Provider<InitializeAccountResourcesUseCase> initializeAccountResourcesUseCaseProvider;

  private final Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider;

  private final Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider;

  private final Provider<BuildingProductionService> buildingProductionServiceProvider;

  private final Provider<CalculateOfflineResourcesUseCase> calculateOfflineResourcesUseCaseProvider;

  private final Provider<CalculateOfflineResearchUseCase> calculateOfflineResearchUseCaseProvider;

  private final Provider<BuildingRepository> buildingRepositoryProvider;

  private final Provider<RecruitLaborUseCase> recruitLaborUseCaseProvider;

  private final Provider<GrowPopulationUseCase> growPopulationUseCaseProvider;

  /**
   * The parameter order here fixes which provider lands in which field; create() takes the
   * providers in the same order.
   */
  public ResourceViewModel_Factory(Provider<GetResourcesUseCase> getResourcesUseCaseProvider,
      Provider<InitializeAccountResourcesUseCase> initializeAccountResourcesUseCaseProvider,
      Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider,
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider,
      Provider<BuildingProductionService> buildingProductionServiceProvider,
      Provider<CalculateOfflineResourcesUseCase> calculateOfflineResourcesUseCaseProvider,
      Provider<CalculateOfflineResearchUseCase> calculateOfflineResearchUseCaseProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<RecruitLaborUseCase> recruitLaborUseCaseProvider,
      Provider<GrowPopulationUseCase> growPopulationUseCaseProvider) {
    // Plain reference copies; no provider is invoked, so constructing the factory has no effect on
    // the dependencies.
    this.getResourcesUseCaseProvider = getResourcesUseCaseProvider;
    this.initializeAccountResourcesUseCaseProvider = initializeAccountResourcesUseCaseProvider;
    this.produceResourcesUseCaseProvider = produceResourcesUseCaseProvider;
    this.performDailyConsumptionUseCaseProvider = performDailyConsumptionUseCaseProvider;
    this.buildingProductionServiceProvider = buildingProductionServiceProvider;
    this.calculateOfflineResourcesUseCaseProvider = calculateOfflineResourcesUseCaseProvider;
    this.calculateOfflineResearchUseCaseProvider = calculateOfflineResearchUseCaseProvider;
    this.buildingRepositoryProvider = buildingRepositoryProvider;
    this.recruitLaborUseCaseProvider = recruitLaborUseCaseProvider;
    this.growPopulationUseCaseProvider = growPopulationUseCaseProvider;
  }

  @Override
  public ResourceViewModel get() {
    return newInstance(getResourcesUseCaseProvider.get(), initializeAccountResourcesUseCaseProvider.get(), produceResourcesUseCaseProvider.get(), performDailyConsumptionUseCaseProvider.get(), buildingProductionServiceProvider.get(), calculateOfflineResourcesUseCaseProvider.get(), calculateOfflineResearchUseCaseProvider.get(), buildingRepositoryProvider.get(), recruitLaborUseCaseProvider.get(), growPopulationUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the identical ten-provider parameter list; it
   * always returns a new factory.
   */
  public static ResourceViewModel_Factory create(
      Provider<GetResourcesUseCase> getResourcesUseCaseProvider,
      Provider<InitializeAccountResourcesUseCase> initializeAccountResourcesUseCaseProvider,
      Provider<ProduceResourcesUseCase> produceResourcesUseCaseProvider,
      Provider<PerformDailyConsumptionUseCase> performDailyConsumptionUseCaseProvider,
      Provider<BuildingProductionService> buildingProductionServiceProvider,
      Provider<CalculateOfflineResourcesUseCase> calculateOfflineResourcesUseCaseProvider,
      Provider<CalculateOfflineResearchUseCase> calculateOfflineResearchUseCaseProvider,
      Provider<BuildingRepository> buildingRepositoryProvider,
      Provider<RecruitLaborUseCase> recruitLaborUseCaseProvider,
      Provider<GrowPopulationUseCase> growPopulationUseCaseProvider) {
    return new ResourceViewModel_Factory(getResourcesUseCaseProvider, initializeAccountResourcesUseCaseProvider, produceResourcesUseCaseProvider, performDailyConsumptionUseCaseProvider, buildingProductionServiceProvider, calculateOfflineResourcesUseCaseProvider, calculateOfflineResearchUseCaseProvider, buildingRepositoryProvider, recruitLaborUseCaseProvider, growPopulationUseCaseProvider);
  }

  /**
   * Forwards its ten arguments by position, so their order must match the ResourceViewModel
   * constructor's parameter order; it adds no checks of its own.
   */
  public static ResourceViewModel newInstance(GetResourcesUseCase getResourcesUseCase,
      InitializeAccountResourcesUseCase initializeAccountResourcesUseCase,
      ProduceResourcesUseCase produceResourcesUseCase,
      PerformDailyConsumptionUseCase performDailyConsumptionUseCase,
      BuildingProductionService buildingProductionService,
      CalculateOfflineResourcesUseCase calculateOfflineResourcesUseCase,
      CalculateOfflineResearchUseCase calculateOfflineResearchUseCase,
      BuildingRepository buildingRepository, RecruitLaborUseCase recruitLaborUseCase,
      GrowPopulationUseCase growPopulationUseCase) {
    return new ResourceViewModel(getResourcesUseCase, initializeAccountResourcesUseCase, produceResourcesUseCase, performDailyConsumptionUseCase, buildingProductionService, calculateOfflineResourcesUseCase, calculateOfflineResearchUseCase, buildingRepository, recruitLaborUseCase, growPopulationUseCase);
  }
}

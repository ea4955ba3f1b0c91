/*
 * Builds the ResourceViewModel for ViewModelProvider, wiring every use case it needs to the
 * repositories held by the application object. The factory creates nothing itself beyond these
 * wrappers, so data shared between screens lives in the repositories.
 */
package com.dorlanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorlanor.domain.usecase.BuildingProductionService
import com.dorlanor.domain.usecase.CalculateOfflineResourcesUseCase
import com.dorlanor.domain.usecase.GetResourcesUseCase
import com.dorlanor.domain.usecase.InitializeAccountResourcesUseCase
import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase
import com.dorlanor.domain.usecase.ProduceResourcesUseCase
import com.dorlanor.domain.usecase.building.GrowPopulationUseCase
import com.dorlanor.domain.usecase.building.RecruitLaborUseCase
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel

/**
 * The app instance supplies both resourceRepository and buildingRepository; every dependency below
 * reads from one of these two.
 */
class ResourceViewModelFactory(
    private val app: DorlaNorApp
) : ViewModelProvider.Factory {
    /**
     * modelClass is never inspected: the result is always a ResourceViewModel cast to T, so this
     * factory is meant only for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds fresh use-case objects, but all of them receive the same
        // repository instances from app.
        return ResourceViewModel(
            getResourcesUseCase = GetResourcesUseCase(app.resourceRepository),
            initializeAccountResourcesUseCase = InitializeAccountResourcesUseCase(app.resourceRepository),
            produceResourcesUseCase = ProduceResourcesUseCase(app.resourceRepository),
            performDailyConsumptionUseCase = PerformDailyConsumptionUseCase(app.resourceRepository),
            buildingProductionService = BuildingProductionService(app.resourceRepository),
            calculateOfflineResourcesUseCase = CalculateOfflineResourcesUseCase(app.resourceRepository),
            buildingRepository = app.buildingRepository,
            recruitLaborUseCase = RecruitLaborUseCase(
                app.buildingRepository,
                app.resourceRepository
            ),
            growPopulationUseCase = GrowPopulationUseCase(
                app.buildingRepository,
                app.resourceRepository
            )
        ) as T
    }
}

/*
 * Builds the ResourceViewModel for ResourceDestination by wiring each use case to the repositories
 * held by DorlaNorApp. Every use case that takes a resource repository gets the same
 * app.resourceRepository, and the building-based ones also share app.buildingRepository.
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

class ResourceViewModelFactory internal constructor(private val app: DorlaNorApp) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked: a ResourceViewModel is always built and cast to T, so this
     * factory only suits requests for ResourceViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // New use-case objects are made on each create call, but they all wrap the app's
        // repositories, so the data they read and write stays shared.
        @Suppress("UNCHECKED_CAST")
        return ResourceViewModel(
            getResources = GetResourcesUseCase(app.resourceRepository),
            initializeAccountResources = InitializeAccountResourcesUseCase(app.resourceRepository),
            produceResourcesUseCase = ProduceResourcesUseCase(app.resourceRepository),
            performDailyConsumptionUseCase = PerformDailyConsumptionUseCase(app.resourceRepository),
            buildingProductionService = BuildingProductionService(app.resourceRepository),
            calculateOfflineResources = CalculateOfflineResourcesUseCase(app.resourceRepository),
            buildingRepository = app.buildingRepository,
            recruitLaborUseCase = RecruitLaborUseCase(app.buildingRepository, app.resourceRepository),
            growPopulationUseCase = GrowPopulationUseCase(app.buildingRepository, app.resourceRepository)
        ) as T
    }
}

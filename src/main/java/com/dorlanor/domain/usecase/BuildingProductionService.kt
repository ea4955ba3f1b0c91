/*
 * Wraps ResourceRepository reads and writes for production buildings in Result values and logs
 * each call with Timber. Reads take a single snapshot of the repository's building flow rather
 * than staying subscribed. The production total adds up output per resource type from staffed
 * buildings only. An upgrade reads the current building first and writes level + 1 only when the
 * building exists and is not at max level. The two calculators delegate to functions on
 * ProductionBuilding's companion.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ProductionBuilding
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Singleton scope shares one instance; its only state is the injected repository.
 */
@Singleton
class BuildingProductionService @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Calculate total production per resource from buildings that have laborers
     */
    suspend fun calculateTotalProduction(accountId: String): Result<Map<ResourceType, Double>> {
        Timber.d("Calculating total production for account: $accountId")
        
        return try {
            // first() suspends until the flow emits once and then stops collecting, so the total
            // reflects one snapshot; a flow that completes without emitting throws
            // NoSuchElementException, which the catch below turns into a failure.
            val buildings = resourceRepository.observeBuildings(accountId).first()
            val production = mutableMapOf<ResourceType, Double>()
            
            buildings
                .filter { it.hasLaborers }
                .forEach { building ->
                    val resourceType = building.getProducesResource()
                    val buildingProduction = building.actualProduction
                    // Sums per resource: two staffed buildings producing the same resource at 10.0
                    // and 5.5 give 15.5. A resource with no staffed building is absent from the
                    // map rather than mapped to 0.0.
                    val currentProduction = production[resourceType] ?: 0.0
                    production[resourceType] = currentProduction + buildingProduction
                    
                    Timber.d("Building ${building.buildingType}: Level ${building.level}, " +
                            "Laborers ${building.assignedLaborers}, Production ${buildingProduction} " +
                            "${resourceType.name}/h")
                }
            
            Result.success(production)
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate total production")
            Result.failure(e)
        }
    }

    /**
     * Get all buildings for an account
     */
    suspend fun getBuildings(accountId: String): Result<List<ProductionBuilding>> {
        Timber.d("Getting buildings for account: $accountId")
        
        return try {
            val buildings = resourceRepository.observeBuildings(accountId).first()
            Result.success(buildings)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get buildings")
            Result.failure(e)
        }
    }

    /**
     * Get a specific building
     */
    suspend fun getBuilding(
        accountId: String,
        buildingType: BuildingType
    ): Result<ProductionBuilding?> {
        Timber.d("Getting building $buildingType for account: $accountId")
        
        return try {
            // A missing building comes back as success(null), not as a failure.
            val building = resourceRepository.getBuilding(accountId, buildingType)
            Result.success(building)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get building")
            Result.failure(e)
        }
    }

    /**
     * Update assigned laborers for a building
     */
    suspend fun updateAssignedLaborers(
        accountId: String,
        buildingType: BuildingType,
        laborers: Int
    ): Result<Unit> {
        Timber.d("Updating laborers for $buildingType to $laborers for account: $accountId")
        // There is no try/catch here, so the Result, or any exception thrown, comes straight from
        // the repository.
        return resourceRepository.updateAssignedLaborers(accountId, buildingType, laborers)
    }

    /**
     * Upgrade a building to the next level
     */
    suspend fun upgradeBuilding(
        accountId: String,
        buildingType: BuildingType
    ): Result<Unit> {
        Timber.d("Upgrading building $buildingType for account: $accountId")
        
        return try {
            // The elvis return leaves the whole function with a failure and skips the level write.
            val building = resourceRepository.getBuilding(accountId, buildingType)
                ?: return Result.failure(exception = Exception("Building not found"))
            
            if (building.isMaxLevel()) {
                return Result.failure(exception = Exception("Building is already at maximum level"))
            }
            
            // The repository's Result becomes this function's result; for example, a level 3
            // building is written as level 4.
            resourceRepository.updateBuildingLevel(
                accountId = accountId,
                buildingType = buildingType,
                newLevel = building.level + 1
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to upgrade building")
            Result.failure(e)
        }
    }

    /**
     * Calculate production for a single building
     */
    fun calculateBuildingProduction(building: ProductionBuilding): Double {
        // Recomputes output from the base production, laborer count and efficiency bonus instead
        // of reading actualProduction.
        return ProductionBuilding.calculateActualProduction(
            baseProduction = building.baseProduction,
            laborers = building.assignedLaborers,
            efficiencyBonus = building.efficiencyBonus
        )
    }

    /**
     * Calculate efficiency bonus for a building level
     */
    fun calculateEfficiencyBonus(level: Int): Double {
        return ProductionBuilding.calculateEfficiencyBonus(level)
    }
}

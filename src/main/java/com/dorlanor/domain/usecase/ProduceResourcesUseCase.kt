package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case to calculate and apply resource production from buildings.
 */
class ProduceResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Calculate resource production from all buildings and update stockpiles.
     * 
     * Production logic:
     * - Only buildings with assignedLaborers > 0 produce
     * - Production = baseProduction * level * efficiencyBonus
     * - Each production type is summed and added to stockpile
     * - Amount is capped by storageCap
     * 
     * @param accountId The account to update resources for
     * @return Result containing the amounts of each resource type produced, or failure
     */
    suspend operator fun invoke(accountId: String): Result<Map<ResourceType, Long>> {
        Timber.d("Producing resources for account: $accountId")
        try {
            // Get all buildings
            val buildings = resourceRepository.getAllBuildingsSync(accountId)
            
            // Calculate total production by resource type
            val productionMap = mutableMapOf<ResourceType, Double>()
            
            buildings.forEach { building ->
                if (building.assignedLaborers > 0) {
                    // For example, base production 10 at level 3 with efficiency bonus 1.5 gives
                    // 45.0.
                    val production = building.baseProduction * building.level * building.efficiencyBonus
                    val resourceType = building.buildingType.baseProductionType
                    
                    // Building types without a base production type produce nothing, even when
                    // staffed.
                    if (resourceType != null) {
                        // Buildings of the same type are summed before truncation, so two
                        // buildings making 0.6 each yield 1 unit rather than 0.
                        productionMap[resourceType] = productionMap.getOrDefault(resourceType, 0.0) + production
                        
                        Timber.d("Building ${building.buildingType.displayName} (Lv.${building.level}, ${building.assignedLaborers} laborers) " +
                                "produces: ${resourceType.displayName}=$production")
                    }
                }
            }
            
            // Apply production to stockpiles
            val actualAmounts = mutableMapOf<ResourceType, Long>()
            
            productionMap.forEach { (resourceType, productionAmount) ->
                if (productionAmount > 0) {
                    // Truncates toward zero: 45.7 becomes 45. The fraction is not carried over to
                    // the next run.
                    val intAmount = productionAmount.toLong()
                    
                    // Get current resource state (defaults apply when no resource exists yet)
                    val resource = resourceRepository.getResource(accountId, resourceType)
                    val currentAmount = resource?.currentAmount ?: 0L
                    // With no stored resource yet, production starts from 0 with a cap of 1000.
                    val storageCap = resource?.storageCap ?: 1000L
                    
                    // Cap at storage capacity
                    val newAmount = minOf(currentAmount + intAmount, storageCap)
                    
                    val result = resourceRepository.updateResourceAmount(
                        accountId,
                        resourceType,
                        newAmount,
                        "PRODUCTION"
                    )
                    
                    // A failed update leaves this type out of the returned map without failing the
                    // whole run, and the other types are still processed.
                    if (result.isSuccess) {
                        // Reports what was actually added after capping. For example, 950 current,
                        // cap 1000 and 80 produced gives 50, and it gives 0 when already at the
                        // cap.
                        actualAmounts[resourceType] = newAmount - currentAmount
                    }
                    
                    Timber.d("Produced ${resourceType.displayName}: requested=${intAmount}, actual=${actualAmounts[resourceType]}, " +
                            "current=$currentAmount, new=$newAmount, cap=$storageCap")
                }
            }
            
            Timber.i("Resource production completed for $accountId: $actualAmounts")
            return Result.success(actualAmounts)
            
        } catch (e: Exception) {
            Timber.e(e, "Failed to produce resources for account: $accountId")
            return Result.failure(e)
        }
    }
}

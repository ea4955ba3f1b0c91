/*
 * Holds technology bonuses already summed per resource, plus extra storage and labor capacity; a
 * resource with no map entry counts as a zero bonus.
 */
package com.dorlanor.data.service

import com.dorlanor.domain.model.ResourceType

/**
 * 科技奖励摘要
 */
data class TechnologyBonusSummary(
    val productionBonuses: Map<ResourceType, Float> = emptyMap(),
    val additionalStorageCapacity: Int = 0,
    val additionalLaborCapacity: Int = 0
) {
    fun getProductionBonus(resourceType: ResourceType): Float {
        return productionBonuses[resourceType] ?: 0f
    }

    /**
     * True even if every map entry is 0f, since only whether the map is empty is checked.
     */
    val hasAnyBonus: Boolean
        get() = productionBonuses.isNotEmpty() || additionalStorageCapacity > 0 || additionalLaborCapacity > 0
}

/*
 * Defines a serializable snapshot of one resource's amount, storage cap, production and
 * consumption rates and last-update time, built from a stored resource entity by copying its
 * fields.
 */
package com.dorlanor.domain.model

import com.dorlanor.data.local.entity.ResourceEntity
import kotlinx.serialization.Serializable

/**
 * Exported per-resource snapshot.
 */
@Serializable
data class ResourceExportItem(
    val resourceType: String,
    val currentAmount: Long,
    val storageCap: Long,
    val productionRate: Double,
    val consumptionRate: Double,
    val lastUpdated: Long
) {
    companion object {
        /**
         * Copies all six entity fields across unchanged, so no values are converted, clamped or
         * checked here.
         */
        fun fromEntity(entity: ResourceEntity) = ResourceExportItem(
            resourceType = entity.resourceType,
            currentAmount = entity.currentAmount,
            storageCap = entity.storageCap,
            productionRate = entity.productionRate,
            consumptionRate = entity.consumptionRate,
            lastUpdated = entity.lastUpdated
        )
    }
}

/*
 * Holds a serializable snapshot of one production building's type, level, laborers, base output
 * and efficiency bonus, built from a ProductionBuildingEntity through the companion's fromEntity.
 */
package com.dorlanor.domain.model

import com.dorlanor.data.local.entity.ProductionBuildingEntity
import kotlinx.serialization.Serializable

/**
 * Building export item
 */
@Serializable
data class BuildingExportItem(
    val buildingType: String,
    val level: Int,
    val assignedLaborers: Int,
    val baseProduction: Double,
    val efficiencyBonus: Double
) {
    companion object {
        /**
         * Copies all five fields one-to-one without conversion or validation, so buildingType
         * stays a plain String and is not mapped to the BuildingType enum.
         */
        fun fromEntity(entity: ProductionBuildingEntity): BuildingExportItem {
            return BuildingExportItem(
                buildingType = entity.buildingType,
                level = entity.level,
                assignedLaborers = entity.assignedLaborers,
                baseProduction = entity.baseProduction,
                efficiencyBonus = entity.efficiencyBonus
            )
        }
    }
}

package com.dorlanor.data.local.entity

import androidx.room.Entity

/**
 * ProductionBuildingEntity — production buildings assigned to laborers.
 */
@Entity(
    tableName = "production_buildings",
    primaryKeys = ["accountId", "buildingType"],
)
/**
 * The composite key allows one row per account and buildingType; a second row with the same pair
 * collides.
 */
data class ProductionBuildingEntity(
    val accountId: String,
    val buildingType: String,
    val level: Int,
    val assignedLaborers: Int,
    val baseProduction: Double,
    val efficiencyBonus: Double,
)

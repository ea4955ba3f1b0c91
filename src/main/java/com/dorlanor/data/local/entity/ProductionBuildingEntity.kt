/*
 * Maps one production building of one account to a Room row in production_buildings, keyed by
 * account_id plus building_type.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * ProductionBuildingEntity — production buildings assigned to laborers.
 */
@Entity(
    tableName = "production_buildings",
    primaryKeys = ["account_id", "building_type"],
)
/**
 * A second row with the same account and building type has the same composite key, so Room cannot
 * store both.
 */
data class ProductionBuildingEntity(
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "building_type") val buildingType: String,
    val level: Int,
    @ColumnInfo(name = "assigned_laborers") val assignedLaborers: Int,
    @ColumnInfo(name = "base_production") val baseProduction: Double,
    @ColumnInfo(name = "efficiency_bonus") val efficiencyBonus: Double,
)

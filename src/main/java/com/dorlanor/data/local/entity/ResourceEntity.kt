/*
 * Holds one account's stock of one resource type as a Room row in resources, storing the amount,
 * cap, rates and last_updated time under snake_case column names.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * ResourceEntity — per-account resource state.
 * Composite PK: (accountId, resourceType).
 */
@Entity(
    tableName = "resources",
    primaryKeys = ["account_id", "resource_type"],
)
/**
 * The amount and cap are whole Long counts, while the production and consumption rates are Double
 * values and can be fractional.
 */
data class ResourceEntity(
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "resource_type") val resourceType: String,
    @ColumnInfo(name = "current_amount") val currentAmount: Long,
    @ColumnInfo(name = "storage_cap") val storageCap: Long,
    @ColumnInfo(name = "production_rate") val productionRate: Double,
    @ColumnInfo(name = "consumption_rate") val consumptionRate: Double,
    @ColumnInfo(name = "last_updated") val lastUpdated: Long,
)

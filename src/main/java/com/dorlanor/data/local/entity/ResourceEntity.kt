package com.dorlanor.data.local.entity

import androidx.room.Entity

/**
 * ResourceEntity — per-account resource state.
 * Composite PK: (accountId, resourceType).
 */
@Entity(
    tableName = "resources",
    primaryKeys = ["accountId", "resourceType"],
)
/**
 * Amounts are whole Long units but rates are Double, so derived amounts must be converted back to
 * Long.
 */
data class ResourceEntity(
    val accountId: String,
    val resourceType: String,
    val currentAmount: Long,
    val storageCap: Long,
    val productionRate: Double,
    val consumptionRate: Double,
    val lastUpdated: Long,
)

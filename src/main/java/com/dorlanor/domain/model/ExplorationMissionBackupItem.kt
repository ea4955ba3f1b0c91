package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * Serializable backup representation for exploration missions.
 */
@Serializable
data class ExplorationMissionBackupItem(
    val id: String,
    val militaryUnitId: String,
    val siteType: String,
    val startTime: Long,
    val estimatedEndTime: Long,
    val actualEndTime: Long?,
    val status: String,
    val combatOccurred: Boolean,
    val combatResultJson: String?, // JSON string, null when absent
    val tier: String = "TIER_2", // defaults as in the database, for backups made before these fields
    val actualDurationMinutes: Int = 30
)

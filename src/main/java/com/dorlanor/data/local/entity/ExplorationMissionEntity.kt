package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Room entity for exploration missions.
 */
@Entity(
    tableName = "exploration_missions",
    foreignKeys = [
        ForeignKey(
            entity = AccountEntity::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = MilitaryUnitEntity::class,
            parentColumns = ["id"],
            childColumns = ["militaryUnitId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("accountId"),
        Index("militaryUnitId"),
        Index("status", "estimatedEndTime")
    ]
)
/**
 * Deleting the owning account or military unit also deletes its mission rows through the cascading
 * foreign keys. The composite index lets queries filter by status and then range over
 * estimatedEndTime.
 */
data class ExplorationMissionEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    
    val accountId: String,
    
    val militaryUnitId: String,
    
    /** ExplorationSiteType as string */
    val siteType: String,
    
    /** MissionTier as string */
    val tier: String = "TIER_2",  // Default to Tier 2
    
    /** Actual mission duration in minutes */
    val actualDurationMinutes: Int = 30,
    
    val startTime: Long,
    
    val estimatedEndTime: Long,
    
    val actualEndTime: Long? = null,
    
    /** MissionStatus as string */
    val status: String,
    
    val combatOccurred: Boolean = false,
    
    /** CombatResult as JSON string */
    val combatResultJson: String? = null,
    
    /** List of MissionEvents as JSON string */
    val liveEventsJson: String? = null
)

/*
 * Defines the Room table row for one exploration mission, tied to an account and a military unit
 * by foreign keys. Site type, tier and status are stored as text, and the combat result and live
 * events as JSON text, so the mapping functions convert them to domain types. Deleting the parent
 * account or unit row cascades and removes its missions.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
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
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["account_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = MilitaryUnitEntity::class,
            parentColumns = ["id"],
            childColumns = ["military_unit_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("account_id"),
        Index("military_unit_id"),
        Index("status", "estimated_end_time")
    ]
)
/**
 * The composite index starts with status and then estimated_end_time, so lookups that filter by
 * status and range or sort on end time can use it. If no id is given, each new row gets a random
 * UUID string.
 */
data class ExplorationMissionEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    
    @ColumnInfo(name = "account_id")
    val accountId: String,
    
    @ColumnInfo(name = "military_unit_id")
    val militaryUnitId: String,
    
    /** ExplorationSiteType as string */
    @ColumnInfo(name = "site_type")
    val siteType: String,
    
    /** MissionTier as string */
    val tier: String = "TIER_2",  // Default to Tier 2
    
    /** Actual mission duration in minutes */
    @ColumnInfo(name = "actual_duration_minutes")
    val actualDurationMinutes: Int = 30,
    
    @ColumnInfo(name = "start_time")
    val startTime: Long,
    
    @ColumnInfo(name = "estimated_end_time")
    val estimatedEndTime: Long,
    
    @ColumnInfo(name = "actual_end_time")
    val actualEndTime: Long? = null,
    
    /** MissionStatus as string */
    val status: String,
    
    @ColumnInfo(name = "combat_occurred")
    val combatOccurred: Boolean = false,
    
    /** CombatResult as JSON string */
    @ColumnInfo(name = "combat_result_json")
    val combatResultJson: String? = null,
    
    /** List of MissionEvents as JSON string */
    @ColumnInfo(name = "live_events_json")
    val liveEventsJson: String? = null
)

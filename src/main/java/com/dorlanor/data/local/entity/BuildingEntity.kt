package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.BuildingUpgradeRecord
import com.dorlanor.domain.model.LaborAssignment

/**
 * Rows are deleted together with their owning user_accounts row, and the indexes serve lookups by
 * account, by account and building type, and by build status.
 */
@Entity(
    tableName = "buildings",
    foreignKeys = [
        ForeignKey(
            entity = UserAccount::class,
            parentColumns = ["id"],
            childColumns = ["accountId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("accountId", "buildingType"), Index("buildStatus"), Index("accountId")]
)
/**
 * The four build and upgrade times are nullable and hold null whenever the domain value is null;
 * createdAt is the only required time.
 */
data class BuildingEntity(
    @PrimaryKey
    val buildingId: String,
    val accountId: String,
    val buildingType: BuildingType,
    val level: Int,
    val buildStatus: BuildStatus,
    val buildStartTime: Long?,
    val buildCompleteTime: Long?,
    val upgradeStartTime: Long? = null,
    val upgradeCompleteTime: Long? = null,
    val createdAt: Long
) {
    companion object {
        /**
         * Sub-millisecond parts are dropped by toEpochMilli, and a building with no
         * upgradeStartTime stores a null column.
         */
        fun fromDomain(building: Building): BuildingEntity {
            return BuildingEntity(
                buildingId = building.id,
                accountId = building.accountId,
                buildingType = building.type,
                level = building.level,
                buildStatus = building.buildStatus,
                buildStartTime = building.buildStartTime?.toEpochMilli(),
                buildCompleteTime = building.buildCompleteTime?.toEpochMilli(),
                upgradeStartTime = building.upgradeStartTime?.toEpochMilli(),
                upgradeCompleteTime = building.upgradeCompleteTime?.toEpochMilli(),
                createdAt = building.createdAt.toEpochMilli()
            )
        }
    }

    /**
     * With the default empty lists, the returned Building has no labor or upgrade data even when
     * such records exist, so callers needing them must load and pass them in.
     */
    fun toDomain(laborAssignments: List<LaborAssignment> = emptyList(), upgradeRecords: List<BuildingUpgradeRecord> = emptyList()): Building {
        return Building(
            id = buildingId,
            accountId = accountId,
            type = buildingType,
            level = level,
            buildStatus = buildStatus,
            buildStartTime = buildStartTime?.let { java.time.Instant.ofEpochMilli(it) },
            buildCompleteTime = buildCompleteTime?.let { java.time.Instant.ofEpochMilli(it) },
            createdAt = java.time.Instant.ofEpochMilli(createdAt),
            upgradeStartTime = upgradeStartTime?.let { java.time.Instant.ofEpochMilli(it) },
            upgradeCompleteTime = upgradeCompleteTime?.let { java.time.Instant.ofEpochMilli(it) },
            laborAssignments = laborAssignments,
            upgradeRecords = upgradeRecords
        )
    }
}

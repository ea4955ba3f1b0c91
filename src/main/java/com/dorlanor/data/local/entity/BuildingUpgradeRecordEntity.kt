package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dorlanor.domain.model.BuildingUpgradeRecord
import com.dorlanor.domain.model.ResourceType
import java.time.Instant

/**
 * buildingId must match an existing BuildingEntity row, and both the foreign key column and
 * upgradedAt are indexed.
 */
@Entity(
    tableName = "building_upgrade_records",
    foreignKeys = [
        ForeignKey(
            entity = BuildingEntity::class,
            parentColumns = ["buildingId"],
            childColumns = ["buildingId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("buildingId"), Index("upgradedAt")]
)
data class BuildingUpgradeRecordEntity(
    @PrimaryKey
    val id: String,
    val buildingId: String,
    val fromLevel: Int,
    val toLevel: Int,
    val costFood: Int,        // 消耗按资源类型展开存储
    val costMedical: Int,
    val costEducation: Int,
    val costFaith: Int,
    val costMilitary: Int,
    val upgradedAt: Long      // Instant 以 epochMilli 存储
) {
    fun toDomain() = BuildingUpgradeRecord(
        id          = id,
        buildingId  = buildingId,
        fromLevel   = fromLevel,
        toLevel     = toLevel,
        cost        = buildMap {
            // Only positive amounts are put, so costFood 0 and costFaith 30 yield a map holding
            // only FAITH to 30.
            if (costFood > 0)      put(ResourceType.FOOD, costFood)
            if (costMedical > 0)   put(ResourceType.MEDICAL, costMedical)
            if (costEducation > 0) put(ResourceType.EDUCATION, costEducation)
            if (costFaith > 0)     put(ResourceType.FAITH, costFaith)
            if (costMilitary > 0)  put(ResourceType.MILITARY, costMilitary)
        },
        upgradedAt  = Instant.ofEpochMilli(upgradedAt)
    )

    companion object {
        // Keys in record.cost other than these five resource types are not stored.
        fun fromDomain(record: BuildingUpgradeRecord) = BuildingUpgradeRecordEntity(
            id            = record.id,
            buildingId    = record.buildingId,
            fromLevel     = record.fromLevel,
            toLevel       = record.toLevel,
            costFood      = record.cost[ResourceType.FOOD] ?: 0,
            costMedical   = record.cost[ResourceType.MEDICAL] ?: 0,
            costEducation = record.cost[ResourceType.EDUCATION] ?: 0,
            costFaith     = record.cost[ResourceType.FAITH] ?: 0,
            costMilitary  = record.cost[ResourceType.MILITARY] ?: 0,
            upgradedAt    = record.upgradedAt.toEpochMilli()
        )
    }
}

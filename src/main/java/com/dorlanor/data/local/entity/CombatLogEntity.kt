/*
 * A Room row for one combat outcome, tied to an exploration mission through missionId. Deleting
 * the mission also deletes its logs, through the cascading foreign key, and missionId and
 * combatTime are both indexed.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * 战斗日志数据库实体
 */
@Entity(
    tableName = "combat_logs",
    foreignKeys = [
        ForeignKey(
            entity = ExplorationMissionEntity::class,
            parentColumns = ["id"],
            childColumns = ["missionId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("missionId"), Index("combatTime")]
)
/**
 * When no id is passed, it defaults to a new random UUID string, so each entity built that way
 * gets its own primary key.
 */
data class CombatLogEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),

    /** 关联的任务 ID */
    val missionId: String,

    /** 战斗时间戳 */
    val combatTime: Long,

    /** 敌方战力 */
    val enemyCombatPower: Int,

    /** 自己战力 */
    val playerCombatPower: Int,

    /** 战斗结果 */
    val result: String,

    /** 伤亡状态 */
    val casualtyStatus: String,

    /** 战利品资源 JSON */
    val resourceRewardsJson: String
)

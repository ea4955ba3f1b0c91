/*
 * Models a player's building as an immutable record of its construction, upgrade and labor state.
 * The companion factory makes level-1 buildings: production types start COMPLETED with no build
 * times, and other types start IN_PROGRESS, finishing at creation time plus type.buildTime.
 * Derived properties read buildStatus, level and laborAssignments. The progress and remaining-time
 * methods compare the stored instants with the system clock. All fields are val, so any state
 * change needs a new instance, for example via copy.
 */
package com.dorlanor.domain.model

import java.time.Duration
import java.time.Instant
import java.util.UUID

/**
 * 建筑实体 - 管理建筑的建设、升级和劳动力分配
 *
 * @property id 建筑唯一标识
 * @property accountId 所属账号ID
 * @property type 建筑类型
 * @property level 建筑等级（1-10级）
 * @property buildStatus 建筑状态
 * @property buildStartTime 建造开始时间
 * @property buildCompleteTime 建造完成时间
 * @property createdAt 创建时间
 * @property upgradeStartTime 升级开始时间
 * @property upgradeCompleteTime 升级完成时间
 * @property laborAssignments 劳动力分配列表
 * @property upgradeRecords 升级记录列表
 */
data class Building(
    val id: String,
    val accountId: String,
    val type: BuildingType,
    val level: Int,
    val buildStatus: BuildStatus,
    val buildStartTime: Instant?,
    val buildCompleteTime: Instant?,
    val createdAt: Instant,
    val upgradeStartTime: Instant? = null,
    val upgradeCompleteTime: Instant? = null,
    val laborAssignments: List<LaborAssignment> = emptyList(),
    val upgradeRecords: List<BuildingUpgradeRecord> = emptyList()
) {
    companion object {
        /**
         * Caps both canUpgrade and isMaxLevel; at level 10, efficiencyBonus is 0.9 * 1 + 1.0 =
         * 1.9.
         */
        const val MAX_LEVEL = 10
        const val MAX_WAREHOUSE_COUNT = 3
        
        /**
         * 创建新建筑（生产类建筑立即完成，其他建筑进入建造中状态）
         */
        fun create(
            accountId: String,
            type: BuildingType,
            currentTime: Instant = Instant.now()
        ): Building {
            // This one flag sets status, start time and completion time together, so production
            // buildings have null build times and getBuildProgress returns null for them.
            val isInstant = type.isProductionType() // 生产类建筑默认立即完成
            return Building(
                id = UUID.randomUUID().toString(),
                accountId = accountId,
                type = type,
                level = 1,
                buildStatus = if (isInstant) BuildStatus.COMPLETED else BuildStatus.IN_PROGRESS,
                buildStartTime = if (isInstant) null else currentTime,
                buildCompleteTime = if (isInstant) null else currentTime.plus(type.buildTime),
                createdAt = currentTime,
                laborAssignments = emptyList(),
                upgradeRecords = emptyList()
            )
        }
    }

    /**
     * 获取总分配的劳动力数量
     */
    val totalAssignedLabor: Int
        get() = laborAssignments.sumOf { it.laborCount }

    /**
     * 检查生产是否激活（建筑完成、已分配劳动力且为生产类建筑）
     */
    val isProductionActive: Boolean
        get() = buildStatus == BuildStatus.COMPLETED && 
                totalAssignedLabor > 0 && 
                type.isProductionType()

    /**
     * 获取效率加成（基于等级）
     */
    val efficiencyBonus: Float
        get() = (level - 1) * 0.1f + 1.0f // 每级增加10%效率

    /**
     * 检查建筑是否正在施工
     */
    val isBuilding: Boolean
        get() = buildStatus == BuildStatus.IN_PROGRESS

    /**
     * 检查建筑是否正在升级
     */
    val isUpgrading: Boolean
        get() = buildStatus == BuildStatus.UPGRADING

    /**
     * 检查建筑是否可以升级
     */
    val canUpgrade: Boolean
        get() = buildStatus == BuildStatus.COMPLETED && 
                level < MAX_LEVEL && 
                !isUpgrading

    /**
     * 检查建筑是否达到最大等级
     */
    val isMaxLevel: Boolean
        get() = level >= MAX_LEVEL

    /**
     * 计算建筑建造进度（0.0 到 1.0）
     */
    fun getBuildProgress(): Float? {
        // Returns null unless the building is IN_PROGRESS and both instants are set.
        if (!isBuilding || buildStartTime == null || buildCompleteTime == null) {
            return null
        }
        
        val now = Instant.now()
        // Both spans are in whole milliseconds, so finer precision is dropped before the division.
        val totalDuration = Duration.between(buildStartTime, buildCompleteTime).toMillis()
        val elapsed = Duration.between(buildStartTime, now).toMillis()
        
        // Example: for a 600000 ms build with 180000 ms elapsed, the result is 0.3. A clock before
        // the start clamps to 0, and a clock past completion clamps to 1 while the status is still
        // IN_PROGRESS.
        return (elapsed.toFloat() / totalDuration.toFloat()).coerceIn(0.0f, 1.0f)
    }

    /**
     * 计算建筑升级进度（0.0 到 1.0）
     */
    fun getUpgradeProgress(): Float? {
        // Needs the UPGRADING status plus both upgrade instants, in the same way as the build
        // check.
        if (!isUpgrading || upgradeStartTime == null || upgradeCompleteTime == null) {
            return null
        }
        
        val now = Instant.now()
        val totalDuration = Duration.between(upgradeStartTime, upgradeCompleteTime).toMillis()
        val elapsed = Duration.between(upgradeStartTime, now).toMillis()
        
        // Clamped the same way as build progress, so an overdue upgrade reads 1.0 until its status
        // changes.
        return (elapsed.toFloat() / totalDuration.toFloat()).coerceIn(0.0f, 1.0f)
    }

    /**
     * 获取升级剩余时间
     */
    fun getUpgradeRemainingTime(): Duration? {
        // Only the completion instant is needed here, because the remaining time does not depend
        // on the start.
        if (!isUpgrading || upgradeCompleteTime == null) {
            return null
        }
        
        val now = Instant.now()
        // An upgrade past its completion time yields Duration.ZERO rather than a negative span.
        return Duration.between(now, upgradeCompleteTime).coerceAtLeast(Duration.ZERO)
    }
}

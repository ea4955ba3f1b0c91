/*
 * Stores one finished building upgrade as an immutable record of the building, its level change,
 * the resources spent per type and the finish time. getTotalCost adds every amount regardless of
 * type: amounts 100 and 50 give 150, and an empty map gives 0.
 */
package com.dorlanor.domain.model

import java.time.Instant
import java.util.UUID

/**
 * 建筑升级记录
 * 用于记录建筑升级的历史
 */
data class BuildingUpgradeRecord(
    val id: String,                          // 记录唯一标识
    val buildingId: String,                  // 被升级的建筑 ID
    val fromLevel: Int,                      // 升级前等级
    val toLevel: Int,                        // 升级后等级
    val cost: Map<ResourceType, Int>,       // 升级消耗的资源
    val upgradedAt: Instant                 // 升级完成时间
) {
    /**
     * 获取该次升级的总消耗（所有资源加总）
     */
    fun getTotalCost(): Int = cost.values.sum()

    /**
     * create gives each record a random UUID string id. Its currentTime defaults to Instant.now(),
     * so a caller can pass a fixed time for repeatable results.
     */
    companion object {
        /**
         * 创建升级记录
         */
        fun create(
            buildingId: String,
            fromLevel: Int,
            toLevel: Int,
            cost: Map<ResourceType, Int>,
            currentTime: Instant = Instant.now()
        ): BuildingUpgradeRecord {
            return BuildingUpgradeRecord(
                id = UUID.randomUUID().toString(),
                buildingId = buildingId,
                fromLevel = fromLevel,
                toLevel = toLevel,
                cost = cost,
                upgradedAt = currentTime
            )
        }
    }
}

/*
 * Flattens a domain chest into its storage entity by storing rarity and status as enum names and
 * rewards as JSON, and copying the other fields unchanged.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.TreasureChestEntity
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.toJson

/**
 * 实体转换扩展函数
 */
internal fun TreasureChest.toEntity(): TreasureChestEntity {
    // Renaming an enum constant changes the string written here.
    return TreasureChestEntity(
        id = id,
        accountId = accountId,
        missionId = missionId,
        rarity = rarity.name,
        status = status.name,
        rewardsJson = rewards.toJson(),
        discoveredAt = discoveredAt,
        expiresAt = expiresAt,
        openedAt = openedAt
    )
}

/*
 * Converts stored chest entities to the domain model, field for field, parsing rarity and status
 * from strings and decoding the rewards JSON. toJson encodes reward lists with the same shared
 * serializer and JSON configuration.
 */
@file:JvmName("TreasureChestKt")

package com.dorlanor.domain.model

import com.dorlanor.data.local.entity.TreasureChestEntity
import com.dorlanor.util.serialization.JsonSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * 将数据库实体转换为领域模型
 */
fun TreasureChestEntity.toDomainModel(): TreasureChest {
    return TreasureChest(
        id = this.id,
        accountId = this.accountId,
        missionId = this.missionId,
        rarity = TreasureRarity.fromString(this.rarity),
        status = TreasureStatus.fromString(this.status),
        rewards = parseRewardsJson(this.rewardsJson),
        discoveredAt = this.discoveredAt,
        expiresAt = this.expiresAt,
        openedAt = this.openedAt
    )
}

/**
 * 解析奖励 JSON
 */
private fun parseRewardsJson(json: String): List<Reward> {
    // 无法解析时视为没有奖励
    return try {
        JsonSerializer.json.decodeFromString(ListSerializer(Reward.serializer()), json)
    } catch (e: Exception) {
        // Any decoding failure yields an empty list, so a chest with unreadable rewards loads with
        // hasGems false and zero total gems.
        emptyList()
    }
}

/**
 * 序列化奖励为 JSON
 */
internal fun List<Reward>.toJson(): String {
    return JsonSerializer.json.encodeToString(ListSerializer(Reward.serializer()), this)
}

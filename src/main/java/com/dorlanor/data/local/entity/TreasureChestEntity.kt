package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * openedAt is the only nullable column; discoveredAt and expiresAt must always be set.
 */
@Entity(tableName = "chests")
data class TreasureChestEntity(
    @PrimaryKey
    val id: String,
    val accountId: String,
    val missionId: String,
    val rarity: String,
    val status: String,
    val rewardsJson: String,
    val discoveredAt: Long,
    val expiresAt: Long,
    val openedAt: Long?
)

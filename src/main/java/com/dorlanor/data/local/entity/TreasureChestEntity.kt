/*
 * Defines the Room table of treasure chests, each linked to an account and a mission. Rarity,
 * status and rewards are stored as strings, and times as Long values.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only openedAt is nullable, so every other column, expiresAt included, must be set when a row is
 * written.
 */
@Entity(tableName = "treasure_chests")
data class TreasureChestEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "mission_id") val missionId: String,
    val rarity: String,
    val status: String,
    @ColumnInfo(name = "rewards_json") val rewardsJson: String,
    @ColumnInfo(name = "discovered_at") val discoveredAt: Long,
    @ColumnInfo(name = "expires_at") val expiresAt: Long,
    @ColumnInfo(name = "opened_at") val openedAt: Long?
)

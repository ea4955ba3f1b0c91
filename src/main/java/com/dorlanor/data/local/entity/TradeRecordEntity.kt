/*
 * Defines a Room row for a processed trade. Only id is the key, so several rows can share one
 * tradeId.
 */
package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trade_records")
data class TradeRecordEntity(
    @PrimaryKey
    val id: String,
    val tradeId: String,
    val accountId: String,
    val role: String,
    val offer: String,
    val request: String,
    val processedAt: Long
)

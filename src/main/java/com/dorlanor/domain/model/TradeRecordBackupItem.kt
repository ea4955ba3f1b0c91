package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 交易记录备份条目
 *
 * 包含交易信息和处理时间戳。
 */
@Serializable
data class TradeRecordBackupItem(
    val tradeId: String,
    val role: String,
    val offerJson: String,
    val requestJson: String,
    val processedAt: Long
)

/*
 * Serializable trade message in which an initiator offers and requests amounts keyed by category
 * code. isValid checks the fixed type and version, the identifier lengths, positive amounts on
 * both sides, no shared positive category and an eight-character checksum, while formatTrade
 * renders the positive entries as two display lines.
 */
package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

/**
 * 交易请求数据
 */
@Serializable
data class TradeRequest(
    val version: String,
    val type: String,
    val tradeId: String,
    val initiatorId: String,
    val createdAt: String,
    val offer: Map<String, Int>,    // category -> amount
    val request: Map<String, Int>,  // category -> amount
    val checksum: String,
) {
    companion object {
        const val TYPE = "trade_request"
        const val VERSION = "1.0"
    }

    fun isValid(): Boolean {
        if (version != VERSION || type != TYPE) return false
        // A blank tradeId, or an initiatorId of any length other than 16 characters, fails.
        if (tradeId.isBlank() || initiatorId.length != 16) return false
        // Each side needs at least one positive amount
        if (offer.isEmpty() || offer.none { it.value > 0 }) return false
        if (request.isEmpty() || request.none { it.value > 0 }) return false
        // Offer and request must not overlap categories with positive amounts
        if (hasSelfConflict()) return false
        if (checksum.length != 8) return false

        return true
    }

    /**
     * Only positive amounts count, so an offer of {f=0} with a request of {f=3} is not a conflict.
     */
    private fun hasSelfConflict(): Boolean {
        val offerCats = offer.filter { it.value > 0 }.keys
        val requestCats = request.filter { it.value > 0 }.keys
        return offerCats.intersect(requestCats).isNotEmpty()
    }

    fun formatTrade(): String {
        val catNames = mapOf(
            "f" to "食物", "m" to "医疗", "e" to "教育",
            "fa" to "信仰", "mi" to "军事物资", "l" to "劳动力"
        )
        // Non-positive entries are dropped and unknown codes are shown raw, so an offer of {f=2,
        // m=0, x=1} gives "食物: 2, x: 1".
        val offerStr = offer.filter { it.value > 0 }
            .map { "${catNames[it.key] ?: it.key}: ${it.value}" }
            .joinToString(", ")
        val requestStr = request.filter { it.value > 0 }
            .map { "${catNames[it.key] ?: it.key}: ${it.value}" }
            .joinToString(", ")
        return "提供: $offerStr\n需求: $requestStr"
    }
}

/*
 * Describes a serializable confirmation of a trade between two distinct parties, and isValid
 * checks its version and type tags, party IDs, item quantities and checksum lengths.
 */
package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

@Serializable
data class TradeConfirm(
    val version: String,
    val type: String,
    val tradeId: String,
    val initiatorId: String,
    val confirmorId: String,
    val confirmedAt: String,
    val offer: Map<String, Int>,
    val request: Map<String, Int>,
    val initiatorChecksum: String,
    val confirmorChecksum: String
) {
    companion object {
        const val VERSION = "1.0"
        const val TYPE = "confirm"
    }

    fun isValid(): Boolean {
        if (version != VERSION || type != TYPE) return false
        if (tradeId.isBlank()) return false
        // Both IDs must be exactly 16 characters long; only the length is checked, not the
        // content.
        if (initiatorId.length != 16 || confirmorId.length != 16) return false
        // A party cannot confirm its own trade.
        if (initiatorId == confirmorId) return false
        // Each side needs at least one item with a positive quantity
        if (offer.isEmpty() || offer.values.none { it > 0 }) return false
        if (request.isEmpty() || request.values.none { it > 0 }) return false
        // Checksums are only length-checked, so any 8-character string passes.
        if (initiatorChecksum.length != 8 || confirmorChecksum.length != 8) return false
        return true
    }
}

/*
 * Holds an invite code with its rewards, use limit and optional expiry. isValid checks field
 * shapes, isExpired compares the UTC expiry with the clock, and hasRemainingUses compares a use
 * count supplied by the caller with maxUses.
 */
package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

@Serializable
data class InviteCode(
    val code: String,
    val inviterAccountId: String,
    val inviterReward: Map<String, Int>,
    val inviteeReward: Map<String, Int>,
    val maxUses: Int,
    val expiresAt: String?,
    val createdAt: String,
    val checksum: String
) {
    fun isValid(): Boolean {
        // Codes must be 8 to 32 letters or digits, and each reward map needs at least one positive
        // amount. The checksum is checked only for its length.
        return code.length in MIN_CODE_LENGTH..MAX_CODE_LENGTH &&
                code.all { it.isLetterOrDigit() } &&
                inviterAccountId.length == 16 &&
                inviterReward.isNotEmpty() &&
                inviterReward.values.any { it > 0 } &&
                inviteeReward.isNotEmpty() &&
                inviteeReward.values.any { it > 0 } &&
                maxUses >= 1 &&
                checksum.length == 8
    }

    fun isExpired(): Boolean {
        if (expiresAt == null) return false
        // An expiry date that cannot be parsed counts as expired
        return try {
            // The pattern needs a literal trailing Z, so an offset such as +00:00 does not parse
            // and counts as expired.
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
            val expiryTime = sdf.parse(expiresAt)?.time ?: 0L
            System.currentTimeMillis() > expiryTime
        } catch (e: Exception) {
            true
        }
    }

    fun hasRemainingUses(currentUses: Int): Boolean {
        // With maxUses 3, counts 0 to 2 pass and 3 fails.
        return currentUses < maxUses
    }

    companion object {
        const val MIN_CODE_LENGTH = 8
        const val MAX_CODE_LENGTH = 32
    }
}

package com.dorlanor.domain.model.social

import kotlinx.serialization.Serializable

/**
 * Gift code.
 *
 * Code format: `DF-<8 chars A-Z0-9>-<2 chars A-Z0-9>`
 *
 * Fields:
 *  - [code]    the raw string (e.g. "DF-ABCD1234-XY")
 *  - [resources] resource name -> amount mapping
 *  - [expiresAt] UTC timestamp `yyyy-MM-dd'T'HH:mm:ss'Z'` (nullable = never expires)
 *  - [maxUses]   total redeemable slots (nullable = unlimited)
 *  - [signature] signature string
 */
@Serializable
data class GiftCode(
    val code: String,
    val resources: Map<String, Int>,
    val expiresAt: String?,   // ISO-8601, null = no expiry
    val maxUses: Int?,        // null = unlimited
    val signature: String
) {
    /** Lightweight format validation – does NOT verify the signature. */
    fun isValidFormat(): Boolean =
        code.matches(CODE_PATTERN) && resources.isNotEmpty() && signature.isNotBlank()

    /** An unparseable expiry date counts as expired. */
    fun isExpired(): Boolean {
        val exp = expiresAt ?: return false
        return try {
            // Built per call because SimpleDateFormat is not thread-safe.
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            // The pattern quotes 'Z' as a literal, so UTC must be set here, or the device time
            // zone would shift the expiry.
            sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
            // A null parse result falls back to epoch 0, which also counts as expired.
            val expMs = sdf.parse(exp)?.time ?: 0L
            System.currentTimeMillis() > expMs
        } catch (_: Exception) {
            true
        }
    }

    /**
     * With maxUses 5, currentUses 0 to 4 pass. With maxUses 0, none do.
     */
    fun hasRemainingUses(currentUses: Int): Boolean =
        maxUses == null || currentUses < maxUses

    companion object {
        private val CODE_PATTERN = Regex("^DF-[A-Z0-9]{8}-[A-Z0-9]{2}$")
        const val CODE_PREFIX = "DF"
    }
}

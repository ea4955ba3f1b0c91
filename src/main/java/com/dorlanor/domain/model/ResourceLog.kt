package com.dorlanor.domain.model

/**
 * Resource change log entry
 */
data class ResourceLog(
    val id: String = "",
    val accountId: String,
    val resourceType: ResourceType,
    val changeType: ChangeType,
    val changeAmount: Long, // Positive for increase, negative for decrease
    val amountBefore: Long,
    val amountAfter: Long,
    val timestamp: Long, // Unix timestamp in milliseconds
    val reason: String?
) {
    /**
     * Check if this is a resource increase
     */
    val isIncrease: Boolean get() = changeAmount > 0
    
    /**
     * Check if this is a resource decrease
     */
    val isDecrease: Boolean get() = changeAmount < 0
    
    /**
     * Get absolute change amount
     */
    val absoluteChange: Long get() = if (changeAmount < 0) -changeAmount else changeAmount
    
    companion object {
        /**
         * Build a log entry from the current amount and the change applied to it
         */
        fun calculateLogEntry(
            accountId: String,
            resourceType: ResourceType,
            changeType: ChangeType,
            currentAmount: Long,
            changeAmount: Long,
            reason: String?
        ): ResourceLog {
            // Nothing clamps against zero or a cap: 500 + (-120) gives 380, and a decrease larger
            // than the amount yields a negative result. Long addition wraps silently on overflow.
            val after = currentAmount + changeAmount
            // The timestamp is read here when the entry is built, in milliseconds, not taken from
            // when the change was applied.
            return ResourceLog(
                accountId = accountId,
                resourceType = resourceType,
                changeType = changeType,
                changeAmount = changeAmount,
                amountBefore = currentAmount,
                amountAfter = after,
                timestamp = System.currentTimeMillis(),
                reason = reason
            )
        }
    }
}

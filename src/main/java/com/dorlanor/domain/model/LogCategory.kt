package com.dorlanor.domain.model

/**
 * Log category for different types of events
 */
enum class LogCategory {
    /**
     * Declaration order fixes the ordinal values and the natural comparison order.
     */
    AUTH,
    GAMEPLAY,
    SYSTEM
}

/*
 * Reports how many concurrent research slots are in use; canStartNew is passed in, not derived
 * from the counts.
 */
package com.dorlanor.domain.usecase.technology

/**
 * 研發限制狀態
 */
data class ResearchLimitStatus(
    val currentResearching: Int,
    val maxConcurrent: Int,
    val canStartNew: Boolean
) {
    /**
     * Clamped at zero: 5 researching with a max of 3 gives 0, not -2.
     */
    val availableSlots: Int get() = (maxConcurrent - currentResearching).coerceAtLeast(0)
    /**
     * A max of 0 gives 0f instead of dividing by zero.
     */
    val usageRate: Float get() = if (maxConcurrent > 0) currentResearching.toFloat() / maxConcurrent else 0f
}

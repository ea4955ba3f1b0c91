/*
 * Holds a combat outcome and turns its reward bonus range into a concrete multiplier by sampling
 * evenly within it.
 */
package com.dorlanor.domain.model

import kotlin.random.Random

/**
 * Combat result during exploration mission
 */
data class CombatResult(
    val victory: Boolean,
    val casualtyStatus: CasualtyStatus,
    val rewardBonusRange: ClosedFloatingPointRange<Float> // e.g., 1.0f..1.5f
) {
    /**
     * Calculate actual reward multiplier from range
     */
    fun calculateRewardMultiplier(random: Random = Random): Float {
        // For example, range 1.0..1.5 with nextFloat 0.4 gives 1.0 + 0.4 × 0.5 = 1.2.
        return rewardBonusRange.start + 
               (random.nextFloat() * (rewardBonusRange.endInclusive - rewardBonusRange.start))
    }
    
    companion object {
        /**
         * The range 1.0..1.0 makes calculateRewardMultiplier return 1.0 whatever the random draw.
         */
        val NO_COMBAT = CombatResult(
            victory = false,
            casualtyStatus = CasualtyStatus.NONE,
            rewardBonusRange = 1.0f..1.0f
        )
    }
}

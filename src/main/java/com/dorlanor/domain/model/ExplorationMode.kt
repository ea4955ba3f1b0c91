package com.dorlanor.domain.model

/**
 * Exploration modes for interactive vs idle simulation
 */
enum class ExplorationMode {
    INTERACTIVE,
    IDLE;
    
    companion object {
        /**
         * Determine exploration mode based on tier
         * - Tiers 1-2: Interactive
         * - Tiers 3-5: Idle
         */
        fun fromTier(tier: ExplorationTier): ExplorationMode {
            // No else branch: a new tier won't compile until it is mapped here.
            return when (tier) {
                ExplorationTier.TIER_1,
                ExplorationTier.TIER_2 -> INTERACTIVE
                
                ExplorationTier.TIER_3,
                ExplorationTier.TIER_4,
                ExplorationTier.TIER_5 -> IDLE
            }
        }
        
        /**
         * Determine exploration mode based on duration
         * - Short explorations (<=8 minutes): Interactive
         * - Long explorations (>8 minutes): Idle
         */
        fun fromDuration(durationMinutes: Int): ExplorationMode {
            // Exactly 8 minutes still counts as interactive; zero or negative durations also fall
            // through to interactive.
            return if (durationMinutes <= 8) INTERACTIVE else IDLE
        }
    }
}

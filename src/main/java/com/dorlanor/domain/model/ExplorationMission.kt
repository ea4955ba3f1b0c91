package com.dorlanor.domain.model

/**
 * Exploration mission for finding resources
 */
data class ExplorationMission(
    val id: String = "",
    val accountId: String,
    val militaryUnitId: String, // Squad sent on exploration
    val siteType: ExplorationSiteType,
    val tier: ExplorationTier = ExplorationTier.TIER_2,
    val actualDurationMinutes: Int = 30,
    val startTime: Long, // Timestamp when mission started
    val estimatedEndTime: Long, // When mission should complete (for timer)
    val actualEndTime: Long? = null, // When mission actually completed
    val status: MissionStatus,
    val combatOccurred: Boolean = false, // Did combat happen during exploration?
    val combatResult: CombatResult? = null // Combat outcome if occurred
) {
    init {
        // Strictly after, so the total duration in getProgress is never zero and never divides by
        // zero.
        require(estimatedEndTime > startTime) { 
            "Estimated end time must be after start time" 
        }
        if (actualEndTime != null) {
            require(actualEndTime >= startTime) { 
                "Actual end time cannot be before start time" 
            }
        }
        
        // Validate status-end time consistency
        when (status) {
            MissionStatus.PENDING_CLAIM, 
            MissionStatus.COMPLETED -> {
                // Actual end time may be set
            }
            else -> {
                // IN_PROGRESS and FAILED missions must leave actualEndTime null; only
                // PENDING_CLAIM and COMPLETED may set it.
                require(actualEndTime == null) {
                    "Actual end time can only be set when status is PENDING_CLAIM or COMPLETED"
                }
            }
        }
    }
    
    /**
     * Remaining time in milliseconds (if in progress)
     */
    fun getRemainingTimeMillis(): Long {
        return when (status) {
            MissionStatus.IN_PROGRESS -> {
                val now = System.currentTimeMillis()
                val remaining = estimatedEndTime - now
                // An overdue mission reports 0 rather than a negative remainder.
                maxOf(0L, remaining)
            }
            else -> 0L
        }
    }
    
    /**
     * Progress percentage (0.0 to 1.0)
     */
    fun getProgress(): Float {
        return when (status) {
            MissionStatus.IN_PROGRESS -> {
                // Progress is clamped to 0 when the clock is before startTime and to 1 once
                // overdue; 12 of 30 minutes elapsed gives 0.4.
                val totalDuration = estimatedEndTime - startTime
                val elapsed = System.currentTimeMillis() - startTime
                (elapsed.toFloat() / totalDuration).coerceIn(0f, 1f)
            }
            MissionStatus.PENDING_CLAIM,
            MissionStatus.COMPLETED,
            MissionStatus.FAILED -> 1f
        }
    }
    
    /**
     * Calculate reward multiplier based on tier
     */
    fun getRewardMultiplier(): Float = tier.rewardMultiplier
    
    /**
     * Combat chance based on tier and site
     */
    fun getCombatChance(): Float {
        return siteType.combatTriggerChance * tier.combatChanceMultiplier
    }
    
    /**
     * Cost to instantly complete mission
     * Formula: 1 per minute remaining, minimum 5
     */
    fun getInstantCompleteCost(): Int {
        // Any status other than IN_PROGRESS gives 0 remaining, so the cost falls to the minimum of
        // 5.
        val minutesRemaining = getRemainingTimeMillis() / (1000.0 * 60.0)
        // For example, 7.4 minutes left costs 7, 7.5 costs 8, and 2 costs 5.
        return maxOf(
            (minutesRemaining + 0.5).toInt(), // Round to nearest minute
            5 // Minimum 5
        )
    }
}

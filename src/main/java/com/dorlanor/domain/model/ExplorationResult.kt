package com.dorlanor.domain.model

/**
 * Exploration result
 */
data class ExplorationResult(
    val mission: ExplorationMission,
    val combatResult: CombatResult?,
    val rewards: List<ResourceReward>,
    val unitStatus: MilitaryUnitStatus,
    val injuryLevel: InjuryLevel? = null
) {
    /**
     * Get total rewards for a resource type
     */
    fun getTotalReward(resourceType: ResourceType): Int {
        // Entries of one type add up, e.g. 5 and 3 give 8; no match gives 0.
        return rewards.filter { it.type == resourceType }.sumOf { it.amount }
    }
}

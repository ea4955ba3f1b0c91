package com.dorlanor.domain.usecase

import javax.inject.Inject

/**
 * Combat service stub demonstrating activity consumption before engaging in combat.
 */
class CombatServiceStub @Inject constructor(
    private val activityConsumeService: ActivityConsumeService
) : CombatResourceConsumer {
    
    /**
     * Check if the player can engage in combat (has sufficient activity).
     * 
     * @param accountId The ID of the account wanting to fight
     * @param combatType The type of combat
     * @return true if the player has sufficient activity to engage, false otherwise
     */
    override suspend fun canEngageCombat(accountId: String, combatType: String): Boolean {
        // combatType is not used, so every combat type is checked as ActivityType.COMBAT.
        val result = activityConsumeService.canPerformActivity(
            accountId, 
            ActivityConsumeService.ActivityType.COMBAT
        )
        // This only checks; callers still need consumeForCombat to actually take the activity.
        return result.success
    }
    
    /**
     * Consume activity for combat.
     * 
     * @param accountId The ID of the account fighting
     * @param combatType The type of combat
     * @return ActivityConsumeResult indicating success or failure
     */
    override suspend fun consumeForCombat(
        accountId: String, 
        combatType: String
    ): ActivityConsumeService.ActivityConsumeResult {
        // combatType is ignored here as well, so every combat costs the same COMBAT amount.
        return activityConsumeService.consumeForActivity(accountId, ActivityConsumeService.ActivityType.COMBAT)
    }
}

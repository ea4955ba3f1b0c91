/*
 * Contract for checking combat readiness and consuming an account's resources for a combat type,
 * both suspending.
 */
package com.dorlanor.domain.usecase

/**
 * Interface for combat engagement.
 */
interface CombatResourceConsumer {
    suspend fun canEngageCombat(accountId: String, combatType: String): Boolean
    suspend fun consumeForCombat(accountId: String, combatType: String): ActivityConsumeService.ActivityConsumeResult
}

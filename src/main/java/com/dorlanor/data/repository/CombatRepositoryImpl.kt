/*
 * Serves the combat repository contract by forwarding each call unchanged to the injected
 * CombatCalculator. It keeps no state of its own, so every result depends only on the calculator
 * and the arguments given.
 */
package com.dorlanor.data.repository

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.repository.CombatRepository
import com.dorlanor.util.combat.CombatCalculator

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of CombatRepository using CombatCalculator.
 * Delegates all combat calculation logic to the calculator.
 */
@Singleton
class CombatRepositoryImpl @Inject constructor(
    private val combatCalculator: CombatCalculator
) : CombatRepository {
    
    override suspend fun calculateCombat(
        mission: ExplorationMission,
        unit: MilitaryUnit
    ): CombatResult {
        return combatCalculator.calculate(mission, unit)
    }
    
    override fun shouldTriggerCombat(mission: ExplorationMission): Boolean {
        return combatCalculator.shouldTriggerCombat(mission)
    }
    
    override fun calculateWinProbability(
        playerPower: Int,
        enemyPower: Int
    ): Float {
        // Arguments keep their order, player power first and enemy power second, exactly as the
        // calculator receives them.
        return combatCalculator.calculateWinProbability(
            playerPower,
            enemyPower
        )
    }
    
    override fun determineCasualtyStatus(victory: Boolean): CasualtyStatus {
        // Only the victory flag reaches the calculator here, so no mission or unit data can
        // influence the casualty status from this path.
        return combatCalculator.determineCasualtyStatus(victory)
    }
}

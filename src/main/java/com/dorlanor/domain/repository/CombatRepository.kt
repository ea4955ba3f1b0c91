/*
 * Declares combat rules: one suspending call resolves a mission's fight, and three plain calls
 * decide triggering, win odds and casualties.
 */
package com.dorlanor.domain.repository

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.MilitaryUnit

// 仓库接口
interface CombatRepository {
    suspend fun calculateCombat(mission: ExplorationMission, unit: MilitaryUnit): CombatResult
    fun shouldTriggerCombat(mission: ExplorationMission): Boolean
    fun calculateWinProbability(playerPower: Int, enemyPower: Int): Float
    /**
     * Casualty status depends only on the victory flag, not on the unit or mission.
     */
    fun determineCasualtyStatus(victory: Boolean): CasualtyStatus
}

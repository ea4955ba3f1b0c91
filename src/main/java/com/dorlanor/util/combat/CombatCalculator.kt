package com.dorlanor.util.combat

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.MilitaryUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.exp
import kotlin.math.max
import kotlin.random.Random

/**
 * 전투 결과를 계산하는 계산기
 */
@Singleton
class CombatCalculator @Inject constructor() {
    
    /**
     * One generator serves every call on this singleton, so rolls for combat trigger, victory and
     * casualties all draw from the same sequence.
     */
    private val random = Random(System.currentTimeMillis())
    
    /**
     * 전투 결과를 계산합니다.
     * @param mission 탐사 미션 정보
     * @param unit 참여하는 군부대 정보
     * @return 전투 결과
     */
    fun calculate(
        mission: ExplorationMission,
        unit: MilitaryUnit
    ): CombatResult {
        // A zero enemyPower with a positive playerPower gives an infinite ratio, and so a win
        // probability of 1.
        val winProbability = calculateWinProbability(
            playerPower = unit.combatPower,
            enemyPower = mission.siteType.enemyCombatPower
        )
        
        // nextFloat is in [0, 1), so a probability of 1 always wins.
        val victory = random.nextFloat() < winProbability
        val casualtyStatus = determineCasualtyStatus(victory)
        // The range is returned as is; picking a value inside it is left to the caller.
        val lootMultiplier = if (victory) {
            1.2f..1.5f
        } else {
            0.5f..0.7f
        }
        
        return CombatResult(
            victory = victory,
            casualtyStatus = casualtyStatus,
            rewardBonusRange = lootMultiplier
        )
    }
    
    /**
     * 전투 발생 여부를 결정합니다.
     * @param mission 탐사 미션 정보 (사이트와 등급)
     * @return 전투 발생 여부
     */
    fun shouldTriggerCombat(mission: ExplorationMission): Boolean {
        // A trigger chance of 0 or below never triggers, and 1 or above always does.
        return random.nextFloat() < mission.getCombatChance()
    }
    
    /**
     * 승률을 계산합니다.
     * 수식: max(0.7f, 1 / (1 + exp(-(playerPower / enemyPower - 1))))
     * @param playerPower 플레이어 전투력
     * @param enemyPower 적 전투력
     * @return 승률 (0.7 ~ 1.0)
     */
    fun calculateWinProbability(playerPower: Int, enemyPower: Int): Float {
        // Equal power gives a ratio of 1, a logistic value of 0.5 and so the 0.7 floor. 200
        // against 100 gives a ratio of 2 and about 0.731. The floor holds until the ratio passes
        // about 1.85.
        val powerRatio = playerPower.toFloat() / enemyPower
        val logisticValue = 1f / (1f + exp(-(powerRatio - 1f)))
        return max(0.7f, logisticValue)
    }
    
    /**
     * 피해 상태를 결정합니다.
     * @param victory 승리 여부
     * @return 피해 상태
     */
    fun determineCasualtyStatus(victory: Boolean): CasualtyStatus {
        val roll = random.nextFloat()
        
        return if (victory) {
            when {
                // On a win: 90% none, 8% light, 2% severe, and never deceased.
                roll < 0.9f -> CasualtyStatus.NONE
                roll < 0.98f -> CasualtyStatus.LIGHT_INJURED
                else -> CasualtyStatus.SEVERE_INJURED
            }
        } else {
            when {
                // On a loss: 60% none, 30% light, 8% severe, 2% deceased.
                roll < 0.6f -> CasualtyStatus.NONE
                roll < 0.9f -> CasualtyStatus.LIGHT_INJURED
                roll < 0.98f -> CasualtyStatus.SEVERE_INJURED
                else -> CasualtyStatus.DECEASED
            }
        }
    }
}

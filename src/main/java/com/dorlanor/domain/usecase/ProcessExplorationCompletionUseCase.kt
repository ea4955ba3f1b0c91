/*
 * Finishes an exploration mission for a military unit, either in one step through invoke or in two
 * steps, where generateReportOnly works out the outcome without writing anything and settleRewards
 * later applies it to a mission in PENDING_CLAIM. All paths share calculateRewards, which seeds
 * its random from the mission so that a report and its claim give the same amount, and
 * determineUnitStatus, which turns a combat casualty into a unit status and injury level. Every
 * path runs on the IO dispatcher and returns Result.failure both for exceptions and for failed
 * repository results. The mission copies built here are only returned inside ExplorationResult;
 * this class does not save them.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.CasualtyStatus
import com.dorlanor.domain.model.CombatResult
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.model.ResourceReward
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.repository.CombatRepository
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 处理探索完成用例
 * 
 * 处理探索任务完成时的完整业务逻辑：战斗判定、奖励发放、单位状态更新等
 */
class ProcessExplorationCompletionUseCase @Inject constructor(
    private val combatRepository: CombatRepository,
    private val militaryRepository: MilitaryRepository,
    private val resourceRepository: ResourceRepository,
    private val discoverTreasureChestUseCase: DiscoverTreasureChestUseCase
) {
    
    /**
     * 处理探索完成，发放奖励并更新状态
     */
    suspend operator fun invoke(
        mission: ExplorationMission,
        unit: MilitaryUnit
    ): Result<ExplorationResult> = withContext(Dispatchers.IO) {
        // Any exception thrown by a repository or helper below is logged and returned as
        // Result.failure, so callers only need to inspect the Result.
        try {
            Timber.d("Processing exploration completion - mission: ${mission.id}, unit: ${unit.id}")
            
            // 1. 战斗触发检查
            val combatTriggered = combatRepository.shouldTriggerCombat(mission)
            Timber.d("Combat triggered: $combatTriggered for site ${mission.siteType}")
            
            // A null combatResult means no fight: calculateRewards then uses a combat multiplier
            // of 1.0 and determineUnitStatus returns IDLE with no injury.
            val combatResult = if (combatTriggered) {
                combatRepository.calculateCombat(mission, unit).also { result ->
                    Timber.d("Combat result - victory: ${result.victory}, casualty: ${result.casualtyStatus}")
                }
                } else {
                    Timber.d("No combat occurred")
                    null
            }
            
            // 2. 奖励计算
            val rewards = calculateRewards(mission, combatResult)
            Timber.d("Calculated rewards: ${rewards.map { "${it.type}: ${it.amount}" }}")
            
            // 3. 获取单位状态更新
            val (newUnitStatus, newInjuryLevel) = determineUnitStatus(combatResult)
            Timber.d("Unit status: $newUnitStatus, injury level: $newInjuryLevel")
            
            // 4. 更新单位状态
            if (newUnitStatus != unit.status || newInjuryLevel != unit.injuryLevel) {
                // The write happens only when the new status or injury level differs from what the
                // passed unit already holds, so an unchanged unit causes no repository call.
                val statusUpdateResult = militaryRepository.updateMilitaryUnitStatus(
                    unitId = unit.id,
                    status = newUnitStatus,
                    injuryLevel = newInjuryLevel
                )
                
                // Returning here skips the reward step, so no resources are produced when the unit
                // update fails; the repository's exception is passed on, or a generic one if it
                // has none.
                if (statusUpdateResult.isFailure) {
                    Timber.e("Failed to update unit status: ${statusUpdateResult.exceptionOrNull()}")
                    return@withContext Result.failure(
                        statusUpdateResult.exceptionOrNull() ?: Exception("Failed to update unit status")
                    )
                }
            }
            
            // 5. 发放奖励
            val rewardsMap: Map<ResourceType, Double> = rewards.associate { it.type to it.amount.toDouble() }
            // The map has one entry per resource type; calculateRewards returns a single reward,
            // and associate would keep only the last amount if two rewards shared a type.
            val rewardResult = resourceRepository.produceResources(
                accountId = mission.accountId,
                productionAmounts = rewardsMap
            )
            
            if (rewardResult.isFailure) {
                Timber.e("Failed to add rewards: ${rewardResult.exceptionOrNull()}")
                return@withContext Result.failure(
                    rewardResult.exceptionOrNull() ?: Exception("Failed to add rewards")
                )
            }
            
            // 6. 完成任务并返回结果
            val completedMission = mission.copy(
                actualEndTime = System.currentTimeMillis(),
                status = MissionStatus.COMPLETED,
                combatOccurred = combatTriggered,
                combatResult = combatResult
            )
            
            // The mission copy records the end time, COMPLETED status and the combat outcome so
            // that the caller can store them along with the reward list.
            val result = ExplorationResult(
                mission = completedMission,
                combatResult = combatResult,
                rewards = rewards,
                unitStatus = newUnitStatus,
                injuryLevel = newInjuryLevel
            )
            
            Timber.d("Successfully processed exploration completion for mission: ${mission.id}")
            Result.success(result)
            
                } catch (e: Exception) {
            Timber.e(e, "Failed to process exploration completion for mission: ${mission.id}")
            Result.failure(e)
        }
    }

    /**
     * Runs the same combat check, reward calculation and status mapping as invoke, but calls no
     * repository that writes, so the unit and the account stay unchanged. The returned mission is
     * in PENDING_CLAIM and carries combatResult, which settleRewards later reads instead of asking
     * combatRepository again.
     */
    suspend fun generateReportOnly(
        mission: ExplorationMission,
        unit: MilitaryUnit
    ): Result<ExplorationResult> = withContext(Dispatchers.IO) {
        try {
            Timber.d("Generating exploration report - mission: ${mission.id}, unit: ${unit.id}")

            val combatTriggered = combatRepository.shouldTriggerCombat(mission)
            Timber.d("Combat triggered: $combatTriggered for site ${mission.siteType}")

            val combatResult = if (combatTriggered) {
                combatRepository.calculateCombat(mission, unit).also { result ->
                    Timber.d("Combat result - victory: ${result.victory}, casualty: ${result.casualtyStatus}")
                }
            } else {
                Timber.d("No combat occurred")
                null
            }

            val rewards = calculateRewards(mission, combatResult)
            Timber.d("Calculated rewards: ${rewards.map { "${it.type}: ${it.amount}" }}")

            val (newUnitStatus, newInjuryLevel) = determineUnitStatus(combatResult)
            Timber.d("Unit status: $newUnitStatus, injury level: $newInjuryLevel")

            // This actualEndTime is the one the mission keeps, because settleRewards copies only
            // the status.
            val reportMission = mission.copy(
                actualEndTime = System.currentTimeMillis(),
                status = MissionStatus.PENDING_CLAIM,
                combatOccurred = combatTriggered,
                combatResult = combatResult
            )

            val result = ExplorationResult(
                mission = reportMission,
                combatResult = combatResult,
                rewards = rewards,
                unitStatus = newUnitStatus,
                injuryLevel = newInjuryLevel
            )

            Timber.d("Successfully generated exploration report for mission: ${mission.id}")
            Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Failed to generate exploration report for mission: ${mission.id}")
            Result.failure(e)
        }
    }

    /**
     * Applies a report produced by generateReportOnly in a fixed order: unit status first, then
     * resources, then treasure chest discovery. A step is reached only if every step before it
     * succeeded.
     */
    suspend fun settleRewards(
        mission: ExplorationMission,
        unit: MilitaryUnit
    ): Result<ExplorationResult> = withContext(Dispatchers.IO) {
        try {
            Timber.d("Settling exploration rewards - mission: ${mission.id}, unit: ${unit.id}")

            // For example, a mission already COMPLETED fails here before any repository is
            // touched, so claiming twice does not pay twice.
            if (mission.status != MissionStatus.PENDING_CLAIM) {
                return@withContext Result.failure(
                    IllegalStateException("Mission is not pending claim (status: ${mission.status})")
                )
            }

            // The status comes from the combat result stored on the mission; if the report had no
            // combat, the unit goes back to IDLE with no injury.
            val (newUnitStatus, newInjuryLevel) = determineUnitStatus(mission.combatResult)
            Timber.d("Unit status: $newUnitStatus, injury level: $newInjuryLevel")

            if (newUnitStatus != unit.status || newInjuryLevel != unit.injuryLevel) {
                val statusUpdateResult = militaryRepository.updateMilitaryUnitStatus(
                    unitId = unit.id,
                    status = newUnitStatus,
                    injuryLevel = newInjuryLevel
                )

                if (statusUpdateResult.isFailure) {
                    Timber.e("Failed to update unit status: ${statusUpdateResult.exceptionOrNull()}")
                    return@withContext Result.failure(
                        statusUpdateResult.exceptionOrNull() ?: Exception("Failed to update unit status")
                    )
                }
            }

            // Uses the combat result carried on the mission, so no new combat is rolled.
            val rewards = calculateRewards(mission, mission.combatResult)
            Timber.d("Settling rewards: ${rewards.map { "${it.type}: ${it.amount}" }}")

            val rewardsMap: Map<ResourceType, Double> = rewards.associate { it.type to it.amount.toDouble() }
            val rewardResult = resourceRepository.produceResources(
                accountId = mission.accountId,
                productionAmounts = rewardsMap
            )

            if (rewardResult.isFailure) {
                Timber.e("Failed to add rewards: ${rewardResult.exceptionOrNull()}")
                return@withContext Result.failure(
                    rewardResult.exceptionOrNull() ?: Exception("Failed to add rewards")
                )
            }

            // Reward amounts are widened from Int to Long for Reward.resource. Any value this call
            // returns is not checked, and only exceptions it throws make settling fail, through
            // the catch below.
            discoverTreasureChestUseCase(mission.id, mission.accountId, rewards.map { Reward.resource(it.type, it.amount.toLong()) })

            // Only the status changes, so actualEndTime keeps the time set when the report was
            // generated.
            val settledMission = mission.copy(
                status = MissionStatus.COMPLETED
            )

            // combatResult is taken from the mission rather than rolled again, so it matches what
            // the report showed.
            val result = ExplorationResult(
                mission = settledMission,
                combatResult = mission.combatResult,
                rewards = rewards,
                unitStatus = newUnitStatus,
                injuryLevel = newInjuryLevel
            )

            Timber.d("Successfully settled exploration rewards for mission: ${mission.id}")
            Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Failed to settle exploration rewards for mission: ${mission.id}")
            Result.failure(e)
        }
    }
    
    /**
     * 计算任务奖励
     */
    private fun calculateRewards(
        mission: ExplorationMission,
        combatResult: CombatResult?
    ): List<ResourceReward> {
        // The site type alone decides which resource is paid out; the combat outcome changes only
        // the amount.
        val siteType = mission.siteType
        val resourceType = siteType.baseRewardType
        
        // Drawn from the mission's id and start (a unit's next mission reuses its row), so the
        // report and its claim give the same amount. Example: a base roll of 40 with tier
        // multiplier 1.0 and combat multiplier 1.5 gives 60. With 0.01 it gives 0.4, toInt
        // truncates that to 0, and coerceAtLeast raises it to 1. Without combat the combat
        // multiplier is 1.0.
        val random = Random((mission.id + mission.startTime).hashCode())
        // The base roll draws from the seeded random first, and the combat multiplier then draws
        // from the same generator. Keeping this order is what makes a report and its claim agree;
        // an extra draw before either call would change both numbers.
        val finalAmount = (siteType.baseRewardRange.random(random) * mission.getRewardMultiplier() *
            (combatResult?.calculateRewardMultiplier(random) ?: 1.0f)).toInt().coerceAtLeast(1)
        
        // There is always exactly one reward, and its amount is at least 1.
        return listOf(
            ResourceReward(
                type = resourceType,
                amount = finalAmount
            )
        )
    }
    
    /**
     * 确定单位状态更新
     */
    private fun determineUnitStatus(combatResult: CombatResult?): Pair<MilitaryUnitStatus, InjuryLevel?> {
        // Reached both from invoke and generateReportOnly when no combat was triggered, and from
        // settleRewards when the stored mission has no combat result.
        if (combatResult == null) {
            // 未发生战斗时设为空闲
            return MilitaryUnitStatus.IDLE to null
        }

        // The when has no else branch, so it must cover every CasualtyStatus value, and a new
        // value needs its own branch here.
        return when (combatResult.casualtyStatus) {
            // Only the two injured cases carry an injury level; NONE and DECEASED both give null.
            CasualtyStatus.NONE -> MilitaryUnitStatus.IDLE to null
            CasualtyStatus.LIGHT_INJURED -> MilitaryUnitStatus.INJURED to InjuryLevel.LIGHT
            CasualtyStatus.SEVERE_INJURED -> MilitaryUnitStatus.INJURED to InjuryLevel.SEVERE
            CasualtyStatus.DECEASED -> MilitaryUnitStatus.DECEASED to null
        }
    }
}

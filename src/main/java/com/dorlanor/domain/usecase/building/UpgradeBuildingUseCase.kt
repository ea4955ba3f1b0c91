/*
 * Starts a building upgrade. It loads the building, refuses it at level 10 or above or while an
 * upgrade is already running, charges the full upgrade cost to the building's account, stores the
 * start and completion times through the repository, and schedules a completion job with the same
 * duration. The steps must run in this order: resources are consumed before startUpgrade and
 * scheduling, and this method gives nothing back if a later step fails. Callers get every outcome
 * as a Result instead of an exception.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.util.building.UpgradeCostCalculator
import com.dorlanor.util.exception.BuildingNotFoundException
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.exception.LevelCapException
import com.dorlanor.util.scheduling.WorkManagerScheduler

import java.time.Instant

import javax.inject.Inject

import timber.log.Timber

/**
 * Use Case: 建筑升级
 *
 * 职责：
 * 1. 验证建筑等级上限
 * 2. 计算并扣除升级资源
 * 3. 启动升级计时（startUpgrade 设置开始与完成时间）
 * 4. 调度升级完成任务
 */
class UpgradeBuildingUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val resourceRepository: ResourceRepository,
    private val workManagerScheduler: WorkManagerScheduler
) {

    /**
     * 触发建筑升级
     *
     * @param buildingId 建筑ID
     * @return Result.success(Building) 或 Result.failure(Exception)
     *   Exception类型：
     *   - BuildingNotFoundException：建筑不存在
     *   - LevelCapException：已达最大等级
     *   - InsufficientResourceException：资源不足
     *   - IllegalStateException：建筑已在升级中
     */
    suspend operator fun invoke(buildingId: String): Result<Building> {
        // The outer try turns any exception from the repositories, the calculator or the scheduler
        // into Result.failure.
        return try {
            Timber.d("开始升级建筑：buildingId=$buildingId")

            // 1. 获取建筑
            val building = buildingRepository.getById(buildingId)
                ?: return Result.failure(BuildingNotFoundException("建筑不存在"))

            // 2. 验证等级上限
            if (building.level >= 10) {
                Timber.w("建筑已达到最大等级：level=${building.level}")
                // The level cap is fixed in code. A building at level 9 may still upgrade to 10,
                // but one at level 10 is refused before any cost is computed.
                return Result.failure(LevelCapException("建筑已达到最大等级（10级）"))
            }

            // 3. 验证是否已在升级中
            if (building.isUpgrading) {
                Timber.w("建筑正在升级中：buildingId=$buildingId")
                return Result.failure(IllegalStateException("建筑正在升级中"))
            }

            // 4. 计算升级资源成本
            val upgradeCost = UpgradeCostCalculator.calculateFullUpgradeCost(
                type = building.type,
                currentLevel = building.level
            )

            // This inner try only lets a resource shortage be logged as a warning instead of an
            // error. Either way the caller gets a failure.
            try {
                // 5. 扣除资源
                val costLong = upgradeCost.mapValues { it.value.toLong() }
                // Costs are widened to Long before charging. A failed consume result is rethrown
                // as InsufficientResourceException carrying the original message.
                resourceRepository.consumeResources(building.accountId, costLong)
                    .getOrElse { throw InsufficientResourceException("资源不足：${it.message}") }

                // 6. 计算升级时间
                val upgradeDuration = UpgradeCostCalculator.calculateUpgradeTime(
                    type = building.type,
                    targetLevel = building.level + 1
                )

                // 7. 设置升级状态和时间
                val now = Instant.now()
                // The time is for the target level, so a level 3 building waits the level 4
                // duration. Completion is now plus that duration.
                val completionTime = now.plus(upgradeDuration)
                // Both timestamps are passed in, so the stored completion time and the scheduled
                // delay come from one duration.
                val updatedBuilding = buildingRepository.startUpgrade(buildingId, now, completionTime)
                    ?: return Result.failure(BuildingNotFoundException("建筑不存在"))

                // 8. 调度升级完成任务到 WorkManager
                workManagerScheduler.scheduleUpgradeCompletion(buildingId, upgradeDuration.toMillis())

                Timber.i(
                    "建筑升级开始：buildingId=$buildingId, " +
                    "${building.level}→${building.level + 1}, " +
                    "time=$upgradeDuration, cost=$upgradeCost"
                )
                // Returns the building as written by startUpgrade, not the copy read at the start.
                Result.success(updatedBuilding)
            } catch (e: InsufficientResourceException) {
                Timber.w("资源不足：${e.message}")
                Result.failure(e)
            }

        } catch (e: Exception) {
            Timber.e(e, "升级建筑失败：buildingId=$buildingId")
            Result.failure(e)
        }
    }
}

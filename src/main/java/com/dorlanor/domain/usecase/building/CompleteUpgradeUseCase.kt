/*
 * Completes a building's upgrade. It loads the building from the repository, rejects it unless
 * isUpgrading is true, then asks the repository to complete the upgrade and returns the updated
 * building. Every outcome comes back as a Result: a missing building at either lookup gives
 * BuildingNotFoundException, and any Exception thrown along the way is logged and returned as a
 * failure instead of propagating.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.util.exception.BuildingNotFoundException

import javax.inject.Inject

import timber.log.Timber

/**
 * 完成建筑升级用例
 *
 * 完成正在升级的建筑
 *
 * 核心业务规则：
 * 1. 只能完成升级中的建筑
 * 2. 建筑不存在时返回失败
 */
class CompleteUpgradeUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository
) {
    suspend operator fun invoke(buildingId: String): Result<Building> {
        return try {
            Timber.d("开始完成建筑升级：buildingId=$buildingId")

            val building = buildingRepository.getById(buildingId)
                ?: return Result.failure(BuildingNotFoundException("建筑不存在"))

            // The state check runs before completeUpgrade, so a building not in upgrade never
            // reaches the repository; it fails with IllegalStateException, distinct from
            // not-found.
            if (!building.isUpgrading) {
                Timber.w("建筑未在升级中：buildingId=$buildingId, status=${building.buildStatus}")
                return Result.failure(
                    IllegalStateException("建筑未在升级中")
                )
            }

            // 记录升级前的等级
            val levelBefore = building.level

            // 完成升级
            val updatedBuilding = buildingRepository.completeUpgrade(buildingId)
                ?: return Result.failure(BuildingNotFoundException("建筑不存在"))

            // Uses the level read before the call and the level on the returned object; if the
            // repository raised level 3 to 4, this logs 3→4.
            Timber.i("建筑升级完成：buildingId=$buildingId, $levelBefore→${updatedBuilding.level}")

            Result.success(updatedBuilding)
        } catch (e: Exception) {
            Timber.e(e, "完成建筑升级失败：buildingId=$buildingId")
            Result.failure(e)
        }
    }
}

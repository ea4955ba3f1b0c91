/*
 * Reads building statistics for an account from the repository and logs the total, average level
 * and assigned labor. If the repository throws, the error is logged and a zeroed
 * BuildingStatistics is returned in place of a failure. Callers therefore always receive a value
 * and never an exception from this call.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.BuildingStatistics
import com.dorlanor.domain.repository.BuildingRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * 获取建筑统计数据用例
 *
 * 统计指标：
 * - 总建筑数
 * - 平均等级
 * - 已分配劳动力总数
 *
 * 获取失败时返回空统计
 */
class GetBuildingStatisticsUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository
) {
    suspend operator fun invoke(accountId: String): BuildingStatistics {
        return try {
            val stats = buildingRepository.getStatistics(accountId)
            Timber.d("建筑统计数据：accountId=$accountId, " +
                    "总数=${stats.totalBuildings}, " +
                    "平均等级=${stats.averageLevel}, " +
                    "已分配劳动力=${stats.totalAssignedLabor}")
            stats
        } catch (e: Exception) {
            Timber.e(e, "获取建筑统计失败：accountId=$accountId")
            // Every count is 0, averageLevel is 0f and both maps are empty, so callers get the
            // same shape as a real result.
            BuildingStatistics(
                totalBuildings = 0,
                buildingsByType = emptyMap(),
                averageLevel = 0f,
                totalAssignedLabor = 0,
                productionCapacity = emptyMap()
            )
        }
    }
}

/*
 * Turns a last-online timestamp into a report of offline resource changes. It measures elapsed
 * milliseconds against the current clock and rejects timestamps in the future or spans above
 * MAX_OFFLINE_HOURS. Under one hour it returns an empty NONE result without calling the
 * repository. Otherwise it picks a strategy from the whole hours and asks the resource repository
 * for the changes over the raw millisecond span. The strategy is not passed to the repository: it
 * only labels the result and its message. The repository's report is copied into
 * OfflineCalculationResult together with a text summary from buildResultMessage.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.OfflineCalculationReport
import com.dorlanor.domain.repository.ResourceRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * 计算离线资源的UseCase
 */
class CalculateOfflineResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {

    /**
     * 计算离线资源产出
     *
     * @param accountId 账户ID
     * @param lastOnlineTime 最后在线时间（毫秒时间戳）
     * @return Result<OfflineCalculationResult> 计算结果
     */
    suspend operator fun invoke(
        accountId: String,
        lastOnlineTime: Long
    ): Result<OfflineCalculationResult> {
        Timber.d("Calculating offline resources for account: $accountId, last online: $lastOnlineTime")

        // 1. 验证输入参数
        val currentTime = System.currentTimeMillis()
        val offlineDuration = currentTime - lastOnlineTime

        if (offlineDuration < 0) {
            Timber.w("Invalid offline time: lastOnlineTime is in the future")
            return Result.failure(
                IllegalArgumentException("Last online time cannot be in the future")
            )
        }

        // 2. 转换为小时数
        val offlineDurationHours = (offlineDuration / (1000 * 60 * 60)).toInt()

        // Hours come from integer division, so 59 minutes gives 0 hours and 1 hour 59 minutes
        // gives 1.
        if (offlineDurationHours == 0) {
            Timber.d("Offline time is less than 1 hour, skipping calculation")
            return Result.success(
                OfflineCalculationResult(
                    offlineHours = 0,
                    offlineDays = 0.0,
                    calculationStrategy = CalculationStrategy.NONE,
                    productionChanges = emptyMap(),
                    consumptionChanges = emptyMap(),
                    netChanges = emptyMap(),
                    laborersDied = 0,
                    warnings = emptyList(),
                    message = "离线时间不足 1 小时，无需计算"
                )
            )
        }

        // Because the check uses truncated hours, exactly 720 hours, and anything up to just under
        // 721, is still accepted.
        if (offlineDurationHours > MAX_OFFLINE_HOURS) {
            Timber.w("Offline time exceeds maximum: $offlineDurationHours hours")
            return Result.failure(
                IllegalArgumentException(
                    "Offline time exceeds maximum of $MAX_OFFLINE_HOURS hours (30 days)"
                )
            )
        }

        // 3. 选择计算策略
        val strategy = when {
            // The boundaries are exclusive. 23 hours is PRECISE_HOURLY, 24 and 167 are
            // DAILY_SUMMARY, and 168 or more is APPROXIMATE.
            offlineDurationHours < PRECISE_CALCULATION_THRESHOLD -> {
                Timber.d("Using precise hourly calculation for $offlineDurationHours hours")
                CalculationStrategy.PRECISE_HOURLY
            }

            offlineDurationHours < DAILY_SUMMARY_THRESHOLD -> {
                Timber.d("Using daily summary calculation for $offlineDurationHours hours")
                CalculationStrategy.DAILY_SUMMARY
            }

            else -> {
                Timber.d("Using approximate calculation for $offlineDurationHours hours")
                CalculationStrategy.APPROXIMATE
            }
        }

        // 4. 调用 Repository 计算资源变化
        return try {
            // A failed Result from the repository becomes a new failure with the fixed message
            // below. An exception thrown by the call itself is caught further down and returned as
            // it is.
            val result = resourceRepository.calculateOfflineResources(
                accountId,
                offlineDuration
            ).getOrNull()
                ?: return Result.failure(
                    Exception("Failed to calculate offline resources: repository returned null")
                )

            // Days are derived from the truncated hours, so 30 hours gives 1.25. The message uses
            // the same hour count.
            val calculationResult = OfflineCalculationResult(
                offlineHours = offlineDurationHours,
                offlineDays = offlineDurationHours / 24.0,
                calculationStrategy = strategy,
                productionChanges = result.productionChanges,
                consumptionChanges = result.consumptionChanges,
                netChanges = result.netChanges,
                laborersDied = result.laborersDied,
                warnings = result.warnings,
                message = buildResultMessage(offlineDurationHours, strategy, result)
            )

            Timber.i("Offline calculation completed: ${calculationResult.message}")
            Result.success(calculationResult)
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate offline resources")
            Result.failure(e)
        }
    }

    /**
     * 生成结果消息
     */
    private fun buildResultMessage(
        offlineHours: Int,
        strategy: CalculationStrategy,
        result: OfflineCalculationReport
    ): String {
        // The hours are split into days and leftover hours. 50 hours gives 2天2小时, and anything
        // under 24 shows only hours.
        val days = offlineHours / 24
        val hours = offlineHours % 24

        val timeDesc = if (days > 0) {
            "${days}天${hours}小时"
        } else {
            "${hours}小时"
        }

        val strategyDesc = when (strategy) {
            CalculationStrategy.NONE -> "无需计算"
            CalculationStrategy.PRECISE_HOURLY -> "精确计算"
            CalculationStrategy.DAILY_SUMMARY -> "每日总结"
            CalculationStrategy.APPROXIMATE -> "近似计算"
        }

        // Zero and positive amounts get an explicit plus sign, while negative amounts carry their
        // own minus sign, giving output such as "+12" or "-5".
        val changesDesc = if (result.netChanges.isNotEmpty()) {
            val resourceChanges = result.netChanges.map { (resource, amount) ->
                val sign = if (amount >= 0) "+" else ""
                "${resource.displayName}: $sign$amount"
            }
            "资源变化: ${resourceChanges.joinToString(", ")}"
        } else {
            "资源无变化"
        }

        // The deaths part is appended only when at least one laborer died.
        val deathsDesc = if (result.laborersDied > 0) {
            "，劳动力死亡: ${result.laborersDied}"
        } else {
            ""
        }

        // For example, 26 hours with changes gives 离线 1天2小时（每日总结）followed by the change list.
        return "离线 $timeDesc（$strategyDesc）$changesDesc$deathsDesc"
    }

    /**
     * All thresholds are in hours and are compared against the truncated hour count computed in
     * invoke.
     */
    companion object {
        // 最大允许离线时长（小时）- 30天
        const val MAX_OFFLINE_HOURS = 720

        // 精确计算阈值（小时）- 小于24小时使用精确计算
        const val PRECISE_CALCULATION_THRESHOLD = 24

        // 每日总结阈值（小时）- 小于168小时（7天）使用每日总结
        const val DAILY_SUMMARY_THRESHOLD = 168
    }
}

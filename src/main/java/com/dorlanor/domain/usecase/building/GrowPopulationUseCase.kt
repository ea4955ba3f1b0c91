/*
 * Advances an account's labor by one growth step and reports the result as a GrowthReport inside a
 * Result. The rate comes from the houses' labor bonus and is halved when food runs short. Growth
 * is capped by the labor storage cap, and only a positive gain is written back to the resource
 * repository. A missing labor resource and any thrown exception both become Result.failure. A full
 * store or zero growth returns success with actualGrowth 0 and no write.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * 执行劳动力自然增长。
 *
 * 按住宅提供的 labor_bonus 计算增长量。
 * 增长规则：
 * - 基础增长率 = labor_bonus / 10
 * - 若食物 < 当前劳动力 * 2，增长减半
 * - 不超过当前住房最大容量
 *
 * 使用示例：
 * ```
 * val result = growPopulationUseCase.invoke("account_123")
 * result.onSuccess { growth ->
 *     println("劳动力增长 ${growth.actualGrowth}，当前 ${growth.currentLabor}/${growth.maxLabor}")
 * }
 * ```
 */
class GrowPopulationUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val resourceRepository: ResourceRepository
) {

    /**
     * currentLabor holds the value after growth, maxLabor is the labor storage cap, and reason is
     * the Chinese text chosen for the outcome.
     */
    data class GrowthReport(
        val actualGrowth: Int,
        val currentLabor: Int,
        val maxLabor: Int,
        val reason: String
    )

    /**
     * 执行劳动力增长。
     */
    suspend operator fun invoke(accountId: String): Result<GrowthReport> {
        return try {
            Timber.d("开始计算劳动力增长：accountId=$accountId")

            // The bonus is converted to Int before it is divided by ten.
            val laborBonus = buildingRepository.getHouseLaborBonus(accountId).toInt()

            val laborResource = resourceRepository.getResource(accountId, ResourceType.LABOR)
            if (laborResource == null) {
                Timber.w("无法获取劳动力资源")
                return Result.failure(Exception("劳动力资源不存在"))
            }

            val currentLabor = laborResource.currentAmount.toInt()
            val maxLabor = laborResource.storageCap.toInt()

            // Returning here when labor is at or above the cap means availableSpace is always at
            // least 1 further down.
            if (currentLabor >= maxLabor) {
                Timber.d("劳动力已达上限：$currentLabor/$maxLabor")
                return Result.success(
                    GrowthReport(
                        actualGrowth = 0,
                        currentLabor = currentLabor,
                        maxLabor = maxLabor,
                        reason = "劳动力已达上限"
                    )
                )
            }

            // 计算增长
            var growthRate = laborBonus / 10.0
            val foodResource = resourceRepository.getResource(accountId, ResourceType.FOOD)
            // A missing food resource counts as 0, so growth is halved whenever current labor is
            // above zero.
            val currentFood = foodResource?.currentAmount?.toInt() ?: 0
            val foodSufficient = currentFood >= currentLabor * 2
            if (!foodSufficient) {
                growthRate *= 0.5
            }
            // toInt truncates, so any rate below 1 gives no growth. For example, a bonus of 25
            // gives a rate of 2.5, and food of 30 against labor of 20 is below 40, so the rate is
            // halved to 1.25 and growth becomes 1.
            val calculatedGrowth = growthRate.toInt().coerceAtLeast(0)
            val availableSpace = maxLabor - currentLabor
            val actualGrowth = calculatedGrowth.coerceAtMost(availableSpace)
            if (actualGrowth <= 0) {
                Timber.d("劳动力无增长：增长率=$growthRate, 可用空间=$availableSpace")
                return Result.success(
                    GrowthReport(
                        actualGrowth = 0,
                        currentLabor = currentLabor,
                        maxLabor = maxLabor,
                        reason = if (growthRate < 1.0) "住宅等级过低" else "无可用空间"
                    )
                )
            }

            // 更新劳动力
            val newLabor = currentLabor + actualGrowth
            // This writes the absolute total built from the amount read above, not a delta.
            resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = ResourceType.LABOR,
                newAmount = newLabor.toLong(),
                changeReason = "人口自然增长"
            )

            val reason = if (foodSufficient) "食物充足，正常增长" else "食物不足，增长减半"
            Timber.i("劳动力增长成功：+$actualGrowth (原因: $reason, 当前: $newLabor/$maxLabor)")

            Result.success(
                GrowthReport(
                    actualGrowth = actualGrowth,
                    currentLabor = newLabor,
                    maxLabor = maxLabor,
                    reason = reason
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "劳动力增长失败：accountId=$accountId")
            Result.failure(e)
        }
    }
}

/*
 * Recruits labor for an account by validating the requested count, checking that the labor
 * resource has room under its storage cap, and checking food and medical stocks against a fixed
 * per-unit price. Every check runs before anything is written. Only then are food and medical
 * consumed through the repository in one call, after which the labor amount is set to its new
 * value. Each outcome comes back as a Result, with a RecruitReport on success, and any thrown
 * exception is caught and returned as a failure. getRecruitCost applies the same per-unit prices
 * without reading any repository.
 */
package com.dorlanor.domain.usecase.building

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.util.exception.InsufficientResourceException
import javax.inject.Inject
import timber.log.Timber

/**
 * 招募劳动力用例
 *
 * 消耗机制：
 * - 每招募1个劳动力消耗 10 食物 + 5 医疗
 * - 不足时禁止招募并提示
 * - 招募后劳动力不得超过劳动力资源的存储上限
 *
 * @property buildingRepository 建筑仓库
 * @property resourceRepository 资源仓库
 */
class RecruitLaborUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val resourceRepository: ResourceRepository
) {

    /**
     * invoke and getRecruitCost share these per-unit prices, while the count limit applies only to
     * a single invoke call.
     */
    companion object {
        /** 每劳动力食物消耗 */
        const val FOOD_COST_PER_LABOR: Long = 10L

        /** 每劳动力医疗消耗 */
        const val MEDICAL_COST_PER_LABOR: Long = 5L

        /** 单次招募上限 */
        const val MAX_RECRUIT_COUNT: Int = 50
    }

    /**
     * 招募劳动力
     *
     * @param accountId 账号ID
     * @param count 招募数量
     * @return Result<RecruitReport> 招募结果报告
     */
    suspend operator fun invoke(accountId: String, count: Int): Result<RecruitReport> {
        try {
            Timber.d("开始招募劳动力：accountId=$accountId, count=$count")

            // 1. 验证输入
            if (count <= 0) {
                Timber.w("招募数量必须大于0：$count")
                return Result.failure(IllegalArgumentException("招募数量必须大于0"))
            }

            // This limit is checked before any repository read, so a count above 50 costs no
            // lookups.
            if (count > MAX_RECRUIT_COUNT) {
                Timber.w("单次招募数量超过上限：$count")
                return Result.failure(IllegalArgumentException("单次最多招募${MAX_RECRUIT_COUNT}个劳动力"))
            }

            // 2. 获取当前劳动力
            val currentLabor = resourceRepository.getResource(accountId, ResourceType.LABOR)
            // A missing labor record fails outright because there is no storage cap to check
            // against, unlike food and medical, which default to zero.
            if (currentLabor == null) {
                Timber.w("无法获取劳动力资源")
                return Result.failure(Exception("劳动力资源不存在"))
            }

            // The amount and the cap are compared as Int from here on.
            val currentLaborAmount = currentLabor.currentAmount.toInt()
            val maxLabor = currentLabor.storageCap.toInt()

            // 3. 检查劳动力上限
            if (currentLaborAmount >= maxLabor) {
                Timber.w("劳动力已达上限：$currentLaborAmount/$maxLabor")
                return Result.failure(Exception("劳动力已达上限（${maxLabor}），请先建造或升级住宅"))
            }

            // 计算实际可招募数量（不超过空间）
            val availableSpace = maxLabor - currentLaborAmount
            // Any shortfall returns a failure just below, so past that check actualRecruitCount
            // always equals count. For example, 95 of 100 with count 8 gives space 5 and fails,
            // while count 5 passes.
            val actualRecruitCount = count.coerceAtMost(availableSpace)

            if (actualRecruitCount < count) {
                Timber.w("招募数量超出可用空间：请求$count, 可用空间$availableSpace")
                return Result.failure(Exception("空间不足，最多只能招募${actualRecruitCount} 个劳动力（当前空间：${availableSpace}）"))
            }

            // 4. 检查资源是否足够
            val foodCost = FOOD_COST_PER_LABOR * actualRecruitCount
            // With count 5 the costs are 50 food and 25 medical.
            val medicalCost = MEDICAL_COST_PER_LABOR * actualRecruitCount

            // 获取当前食物和医疗资源
            val foodResource = resourceRepository.getResource(accountId, ResourceType.FOOD)
            val medicalResource = resourceRepository.getResource(accountId, ResourceType.MEDICAL)

            // A missing food or medical record counts as zero, so any positive cost then fails
            // with InsufficientResourceException.
            val currentFood = foodResource?.currentAmount ?: 0L
            val currentMedical = medicalResource?.currentAmount ?: 0L

            // Food is checked first, so when both stocks are short only the food shortage is
            // reported.
            if (currentFood < foodCost) {
                Timber.w("食物不足：需要$foodCost, 当前$currentFood")
                return Result.failure(InsufficientResourceException("食物不足（需要 $foodCost，当前 $currentFood）"))
            }

            if (currentMedical < medicalCost) {
                Timber.w("医疗不足：需要$medicalCost, 当前$currentMedical")
                return Result.failure(InsufficientResourceException("医疗不足（需要 $medicalCost，当前 $currentMedical）"))
            }

            // 5. 消耗资源
            val consumeResult = resourceRepository.consumeResources(
                accountId = accountId,
                consumptionAmounts = mapOf(
                    ResourceType.FOOD to foodCost,
                    ResourceType.MEDICAL to medicalCost
                )
            )

            // If consumption fails, labor is left unchanged; the repository's own error is passed
            // through, with a generic fallback when it has none.
            if (consumeResult.isFailure) {
                val error = consumeResult.exceptionOrNull()
                Timber.w("消耗招募资源失败：${error?.message}")
                return Result.failure(error ?: Exception("消耗招募资源失败"))
            }

            // 6. 增加劳动力
            val newLaborAmount = currentLaborAmount + actualRecruitCount
            // This runs only after consumption succeeded and writes an absolute amount computed
            // from the labor value read earlier, not a delta.
            resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = ResourceType.LABOR,
                newAmount = newLaborAmount.toLong(),
                changeReason = "招募劳动力"
            )

            // 7. 构造招募报告
            val report = RecruitReport(
                recruitedCount = actualRecruitCount,
                foodCost = foodCost,
                medicalCost = medicalCost,
                currentLabor = newLaborAmount,
                maxLabor = maxLabor
            )

            Timber.i(
                "招募劳动力成功：+$actualRecruitCount (消耗: 食物$foodCost, 医疗$medicalCost, " +
                        "当前劳动力: $newLaborAmount/$maxLabor)"
            )

            return Result.success(report)

        } catch (e: Exception) {
            // Exceptions thrown by any repository call above end up here and are returned as a
            // failure rather than rethrown.
            Timber.e(e, "招募劳动力失败：accountId=$accountId, count=$count")
            return Result.failure(e)
        }
    }

    /**
     * 招募报告
     *
     * @property recruitedCount 招募的劳动力数量
     * @property foodCost 消耗的食物
     * @property medicalCost 消耗的医疗
     * @property currentLabor 当前劳动力数量
     * @property maxLabor 最大劳动力上限
     */
    data class RecruitReport(
        val recruitedCount: Int,
        val foodCost: Long,
        val medicalCost: Long,
        val currentLabor: Int,
        val maxLabor: Int
    )

    /**
     * 获取招募成本
     *
     * @param count 招募数量
     * @return RecruitCost 招募所需资源
     */
    fun getRecruitCost(count: Int): RecruitCost {
        /**
         * No range check happens here. For example, count 3 gives 30 food and 15 medical.
         */
        return RecruitCost(
            foodCost = FOOD_COST_PER_LABOR * count,
            medicalCost = MEDICAL_COST_PER_LABOR * count
        )
    }

    /**
     * 招募成本
     *
     * @property foodCost 食物消耗
     * @property medicalCost 医疗消耗
     */
    data class RecruitCost(
        val foodCost: Long,
        val medicalCost: Long
    )
}

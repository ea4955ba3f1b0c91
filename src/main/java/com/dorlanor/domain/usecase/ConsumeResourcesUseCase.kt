/*
 * Consumes resources for an account after checking that every requested amount is positive. The
 * repository does the deduction, and its Result is returned as is.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * 消费资源用例
 */
class ConsumeResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * 消费资源
     *
     * @param accountId 账户ID
     * @param consumptionAmounts 消费资源类型和数量映射
     * @return 消费后的资源状态
     */
    suspend operator fun invoke(
        accountId: String,
        consumptionAmounts: Map<ResourceType, Long>
    ): Result<Map<ResourceType, Long>> {
        Timber.d("Consuming resources for account: $accountId, amounts: $consumptionAmounts")

        // An empty map passes validation and still reaches consumeResources.
        try {
            // 验证请求格式
            consumptionAmounts.forEach { (type, amount) ->
                if (amount <= 0) {
                    val errorMessage = "Consumption amount for $type must be positive"
                    Timber.w(errorMessage)
                    // The first non-positive amount fails the whole call before consumeResources
                    // runs; {FOOD=10, LABOR=0} fails on LABOR.
                    return Result.failure(IllegalArgumentException(errorMessage))
                }
            }

            // 观察资源变化
            resourceRepository.observeResources(accountId)

            // 执行消费
            return resourceRepository.consumeResources(accountId, consumptionAmounts)
        } catch (e: Exception) {
            // Exceptions thrown by either repository call are logged and returned as a failure.
            Timber.e(e, "Failed to consume resources")
            return Result.failure(e)
        }
    }
}

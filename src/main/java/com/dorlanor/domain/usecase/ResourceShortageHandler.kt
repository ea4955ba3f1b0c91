/*
 * Applies the consequences of one hour of food shortage for an account, keeping a consecutive-hour
 * counter in ResourceTrackingPreferences between calls. Each call adds one hour to the stored
 * count. The first two hours are only recorded; from the third hour on, labor is reduced by the
 * food gap through ResourceRepository. resetShortageTracking sets the counter back to zero.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.data.local.ResourceTrackingPreferences
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * 处理资源短缺的用例
 */
class ResourceShortageHandler @Inject constructor(
    private val resourceRepository: ResourceRepository,
    private val trackingPreferences: ResourceTrackingPreferences
) {
    /**
     * 处理食物短缺
     * @param accountId 账户ID
     * @param laborCount 劳动力数量
     * @param availableFood 可用食物
     * @param requiredFood 需要的食物
     * @return 死亡的劳动力数量和保存的连续短缺小时数
     */
    suspend operator fun invoke(
        accountId: String,
        laborCount: Int,
        availableFood: Long,
        requiredFood: Long
    ): Pair<Int, Int> {
        Timber.d("Handling food shortage for account: $accountId, laborers: $laborCount, available: $availableFood, required: $requiredFood")
        
        // 获取连续食物短缺时间
        val consecutiveShortageHours = getConsecutiveShortageHours(accountId)
        
        // 进入这个方法说明本小时短缺食物，连续短缺时间加一
        val newConsecutiveShortageHours = consecutiveShortageHours + 1
        
        Timber.w("Account $accountId has experienced food shortage for $newConsecutiveShortageHours consecutive hours")
        
        // 处理食物短缺的后果
        // 1. 前2个小时：降低士气
        // 2. 第3个小时开始：劳动力死亡
        if (newConsecutiveShortageHours < 3) {
            // 没有死亡，只降低士气
            Timber.d("Reducing morale for account: $accountId (consecutive hours: $newConsecutiveShortageHours)")
            // Hours one and two only store the new count and report no deaths; a stored 1 becomes
            // 2 and the call returns (0, 2).
            updateConsecutiveShortageHours(accountId, newConsecutiveShortageHours)
            return Pair(0, newConsecutiveShortageHours)
        }

        // 死亡数量等于食物缺口
        val deathCount = (requiredFood - availableFood).toInt()
        // Deaths equal the food gap truncated to Int and are not capped by laborCount; required
        // 120 with available 100 gives 20 deaths.
        Timber.w("Laborers dying for account: $accountId, deaths: $deathCount (consecutive hours: $newConsecutiveShortageHours)")
        
        // 减少劳动力数量
        val laborResource = resourceRepository.getResource(accountId, ResourceType.LABOR)
        // If there is no labor resource, nothing is written, but the deaths are still returned.
        if (laborResource != null) {
            // The stored amount is clamped at zero, so 15 laborers minus 20 deaths becomes 0
            // rather than -5.
            val newLaborAmount = (laborResource.currentAmount - deathCount).coerceAtLeast(0L)
            resourceRepository.updateResourceAmount(
                accountId,
                ResourceType.LABOR,
                newLaborAmount,
                "食物短缺导致死亡（连续${newConsecutiveShortageHours}小时）"
            )
        }
        
        // 保存连续食物短缺时间，劳动力全部死亡时归零
        val savedHours = if (laborCount - deathCount > 0) newConsecutiveShortageHours else 0
        // When deaths reach laborCount the streak is saved as 0; laborCount 20 with 20 deaths
        // saves 0, while 30 with 20 deaths keeps the incremented hours.
        updateConsecutiveShortageHours(accountId, savedHours)
        
        return Pair(deathCount, savedHours)
    }
    
    /**
     * 重置食物短缺跟踪
     */
    suspend fun resetShortageTracking(accountId: String) {
        Timber.d("Resetting shortage tracking for account: $accountId")
        updateConsecutiveShortageHours(accountId, 0)
    }
    
    /**
     * 获取连续食物短缺小时数
     */
    private fun getConsecutiveShortageHours(accountId: String): Int {
        return trackingPreferences.getConsecutiveShortageHours(accountId)
    }
    
    /**
     * 更新连续食物短缺小时数
     */
    private fun updateConsecutiveShortageHours(accountId: String, hours: Int) {
        // Every write of the counter goes through this helper, so each change is logged.
        trackingPreferences.setConsecutiveShortageHours(accountId, hours)
        Timber.d("Updated consecutive shortage hours for account $accountId to $hours")
    }
}

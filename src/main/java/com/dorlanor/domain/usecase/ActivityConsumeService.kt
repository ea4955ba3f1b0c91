/*
 * Checks an account's stock against an activity's fixed cost map and, when every cost is met, asks
 * the repository to deduct that map. canPerformActivity reads each costed resource and gathers
 * every shortfall. consumeForActivity runs that check first and only then calls consumeResources,
 * turning the repository's Result into an ActivityConsumeResult. The check and the deduction are
 * separate repository calls, so a deduction that fails after a passing check is still reported
 * through the same result type.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * 活动资源消耗服务：战斗、探索等活动开始前检查并扣除所需资源。
 */
class ActivityConsumeService @Inject constructor(
    private val resourceRepository: ResourceRepository
) {

    /**
     * 活动类型及每次活动的资源消耗
     */
    enum class ActivityType(val displayName: String, val costs: Map<ResourceType, Long>) {
        /**
         * Each COMBAT costs 10 FOOD and 5 MILITARY. With 8 FOOD and 20 MILITARY, the check reports
         * FOOD as required 10, available 8, and fails.
         */
        COMBAT("战斗", mapOf(ResourceType.FOOD to 10L, ResourceType.MILITARY to 5L)),
        EXPLORATION("探索", mapOf(ResourceType.FOOD to 5L))
    }

    /**
     * 不足的资源：需要量与拥有量
     */
    data class InsufficientResource(val required: Long, val available: Long)

    /**
     * @property success 资源是否足够（consumeForActivity 中表示已扣除）
     * @property consumed 已扣除的资源（仅 consumeForActivity 成功时非空）
     * @property insufficient 不足的资源
     */
    data class ActivityConsumeResult(
        val success: Boolean,
        val message: String,
        val consumed: Map<ResourceType, Long> = emptyMap(),
        val insufficient: Map<ResourceType, InsufficientResource> = emptyMap()
    )

    /**
     * 只检查资源是否足够，不扣除。
     */
    suspend fun canPerformActivity(accountId: String, activityType: ActivityType): ActivityConsumeResult {
        val insufficient = mutableMapOf<ResourceType, InsufficientResource>()
        for ((type, required) in activityType.costs) {
            // A resource with no stored row counts as 0 available, so any positive cost for it
            // becomes a shortfall.
            val available = resourceRepository.getResource(accountId, type)?.currentAmount ?: 0L
            // Equal amounts pass: 5 FOOD available meets the 5 FOOD an EXPLORATION needs.
            if (available < required) {
                insufficient[type] = InsufficientResource(required = required, available = available)
            }
        }
        return if (insufficient.isEmpty()) {
            ActivityConsumeResult(success = true, message = "资源充足，可以进行${activityType.displayName}")
        } else {
            ActivityConsumeResult(
                success = false,
                message = "资源不足，无法进行${activityType.displayName}：" +
                    insufficient.entries.joinToString("，", transform = MissingInfoEntryFormatter),
                insufficient = insufficient
            )
        }
    }

    /**
     * 检查并扣除活动所需资源。
     */
    suspend fun consumeForActivity(accountId: String, activityType: ActivityType): ActivityConsumeResult {
        val check = canPerformActivity(accountId, activityType)
        // A failed check is returned as is, with consumed empty and no deduction attempted.
        if (!check.success) return check

        val result = resourceRepository.consumeResources(accountId, activityType.costs)
        return result.fold(
            onSuccess = { consumed ->
                Timber.d("活动资源已扣除: account=$accountId, activity=$activityType, consumed=$consumed")
                ActivityConsumeResult(
                    success = true,
                    message = "已消耗资源进行${activityType.displayName}",
                    consumed = consumed
                )
            },
            onFailure = { error ->
                Timber.w(error, "活动资源扣除失败: account=$accountId, activity=$activityType")
                ActivityConsumeResult(
                    success = false,
                    message = "资源扣除失败：${error.message}"
                )
            }
        )
    }
}

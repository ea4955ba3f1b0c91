/*
 * Models a reward as a type plus an amount, where a resource kind is needed only for resource
 * rewards; the companion factories build either kind, and isValid checks that type and fields fit
 * together.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 奖励实体类
 * 代表一个奖励项，可以是资源或宝石
 */
@Serializable
data class Reward(
    val type: RewardType,
    val amount: Long,
    val resourceType: ResourceType? = null // 当type为RESOURCE时，指定资源类型
) {
    /**
     * 获取奖励的描述
     */
    val description: String
        get() = when (type) {
            // A null resourceType shows up as the text "null" in the description.
            RewardType.RESOURCE -> "${resourceType?.displayName} +$amount"
            RewardType.GEM -> "宝石+$amount"
        }

    /**
     * 检查奖励是否有效
     */
    fun isValid(): Boolean {
        return when (type) {
            // An amount of zero or less is invalid for both types; a RESOURCE reward also needs a
            // resourceType.
            RewardType.RESOURCE -> resourceType != null && amount > 0
            RewardType.GEM -> amount > 0
        }
    }

    companion object {
        /**
         * 创建一个资源奖励
         */
        fun resource(resourceType: ResourceType, amount: Long): Reward {
            return Reward(RewardType.RESOURCE, amount, resourceType)
        }

        /**
         * 创建一个宝石奖励
         */
        fun gem(amount: Long): Reward {
            return Reward(RewardType.GEM, amount)
        }
    }
}

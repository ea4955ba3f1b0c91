/*
 * Models a chest found on a mission as an immutable value whose time checks compare the current
 * clock with discoveredAt and expiresAt. discover creates it PENDING with a 24-hour window and
 * rarity-based rewards. open and expire return changed copies, canBeOpened gates open, and isValid
 * re-checks the rules that discover sets up.
 */
package com.dorlanor.domain.model

import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 宝箱领域模型
 */
data class TreasureChest(
    val id: String = UUID.randomUUID().toString(),
    val accountId: String,
    val missionId: String,
    val rarity: TreasureRarity,
    val status: TreasureStatus,
    val rewards: List<Reward>,
    val discoveredAt: Long,
    val expiresAt: Long,
    val openedAt: Long? = null
) {
    /**
     * 检查宝箱是否已过期
     */
    fun isExpired(): Boolean {
        // The comparison is strict, so at exactly expiresAt the chest still counts as unexpired
        // and canBeOpened can still be true.
        return System.currentTimeMillis() > expiresAt
    }

    /**
     * 检查宝箱是否可以开启
     */
    val canBeOpened: Boolean
        get() = status == TreasureStatus.PENDING && !isExpired()

    /**
     * 获取剩余时间（毫秒）
     */
    fun getRemainingTimeMillis(): Long {
        // Clamped at zero, so an expired chest reports 0 instead of a negative remainder.
        return maxOf(0, expiresAt - System.currentTimeMillis())
    }

    /**
     * 获取剩余小时数
     */
    fun getRemainingTimeHours(): Long {
        // Integer division truncates, so 5,399,999 ms left (just under 1.5 hours) reports 1.
        return getRemainingTimeMillis() / (1000 * 60 * 60)
    }

    /**
     * 检查是否包含宝石
     */
    val hasGems: Boolean
        get() = rewards.any { it.type == RewardType.GEM }

    /**
     * 获取总宝石数量
     */
    fun getTotalGems(): Long {
        return rewards
            .filter { it.type == RewardType.GEM }
            .sumOf { it.amount }
    }

    /**
     * 检查宝箱是否刚创建（1小时内）
     */
    fun isNewlyDiscovered(): Boolean {
        return System.currentTimeMillis() - discoveredAt < 60 * 60 * 1000L
    }

    /**
     * 验证宝箱数据完整性
     */
    fun isValid(): Boolean {
        if (id.isBlank() || accountId.isBlank() || missionId.isBlank()) return false
        if (discoveredAt <= 0) return false
        if (expiresAt <= discoveredAt) return false
        // The window must be exactly 24 hours, as discover sets it; with discoveredAt 1,000 the
        // chest is valid only if expiresAt is 86,401,000.
        if (expiresAt - discoveredAt != TimeUnit.HOURS.toMillis(24)) return false
        if (openedAt != null && openedAt < discoveredAt) return false
        return rewards.all { it.isValid() }
    }

    /**
     * 开启宝箱（返回更新后的宝箱）
     */
    fun open(): TreasureChest {
        // Throws IllegalArgumentException unless the chest is PENDING and unexpired; the returned
        // copy records the opening time.
        require(canBeOpened) { "宝箱不能开启：status=$status, isExpired=${isExpired()}" }
        return copy(
            status = TreasureStatus.OPENED,
            openedAt = System.currentTimeMillis()
        )
    }

    /**
     * 标记为过期
     */
    fun expire(): TreasureChest {
        return copy(status = TreasureStatus.EXPIRED)
    }

    companion object {
        /**
         * 创建新发现的宝箱
         */
        fun discover(
            missionId: String,
            accountId: String,
            rarity: TreasureRarity,
            baseRewards: List<Reward>
        ): TreasureChest {
            // One timestamp feeds both fields, so their difference is exactly the 24 hours that
            // isValid demands.
            val now = System.currentTimeMillis()
            val expiresAt = now + TimeUnit.HOURS.toMillis(24)

            return TreasureChest(
                missionId = missionId,
                accountId = accountId,
                rarity = rarity,
                status = TreasureStatus.PENDING,
                rewards = generateRewards(rarity, baseRewards),
                discoveredAt = now,
                expiresAt = expiresAt
            )
        }

        /**
         * 根据稀有度生成奖励
         */
        private fun generateRewards(
            rarity: TreasureRarity,
            baseRewards: List<Reward>
        ): List<Reward> {
            // Only RESOURCE rewards are kept; each amount is scaled by the rarity multiplier, and
            // toLong drops any fractional part.
            val multipliedRewards = baseRewards
                .filter { it.type == RewardType.RESOURCE }
                .map { reward ->
                    Reward.resource(
                        resourceType = reward.resourceType!!,
                        amount = (reward.amount * rarity.baseRewardMultiplier).toLong()
                    )
                }

            // A rarity without a gemRange adds no gems; otherwise one gem reward, with an amount
            // picked at random from the range, is appended after the resources.
            val gemReward = if (rarity.gemRange != null) {
                val gems = rarity.gemRange.random()
                listOf(Reward.gem(gems.toLong()))
            } else {
                emptyList()
            }

            return multipliedRewards + gemReward
        }
    }
}

/*
 * Five exploration tiers each fix a duration range, reward and combat multipliers and an unlock
 * level. Callers list the tiers open to a player, draw a duration from one, and restore a stored
 * tier by name.
 */
package com.dorlanor.domain.model

enum class ExplorationTier(
    val tierNumber: Int,
    val displayName: String,
    val baseDurationRange: IntRange,
    val rewardMultiplier: Float,
    val combatChanceMultiplier: Float,
    val unlockAtPlayerLevel: Int  // 玩家等级解锁门槛
) {
    TIER_1(1, "快速探索", 2..5, 0.8f, 0.8f, 1),
    TIER_2(2, "标准探索", 5..8, 1.0f, 1.0f, 1),
    TIER_3(3, "深入探索", 8..12, 1.5f, 1.2f, 4),
    TIER_4(4, "远征探索", 12..18, 2.0f, 1.5f, 7),
    TIER_5(5, "终极探索", 18..30, 2.5f, 2.0f, 10);

    /**
     * 获取随机探索时长
     */
    fun getRandomDuration(): Int = baseDurationRange.random()

    /**
     * 获取等级颜色（用于 UI 显示）
     */
    fun getColorDescription(): String = when (this) {
        TIER_1 -> "灰色"
        TIER_2 -> "绿色"
        TIER_3 -> "蓝色"
        TIER_4 -> "紫色"
        TIER_5 -> "金色"
    }

    companion object {
        /**
         * 根据玩家等级获取可用的探索等级
         */
        fun getUnlockedTiers(playerLevel: Int): List<ExplorationTier> {
            // The level bands match unlockAtPlayerLevel (1, 4, 7, 10), but levels below 1 also
            // reach else, so level 0 gets all five tiers just like level 10.
            return when (playerLevel) {
                in 1..3 -> listOf(TIER_1, TIER_2)
                in 4..6 -> listOf(TIER_1, TIER_2, TIER_3)
                in 7..9 -> listOf(TIER_1, TIER_2, TIER_3, TIER_4)
                else -> values().toList()
            }
        }

        /**
         * 安全转换函数，防止枚举常量变更导致崩溃
         * @param name 枚举常量名称
         * @return 对应的枚举值，如果找不到则返回默认值 TIER_2
         */
        fun fromString(name: String): ExplorationTier {
            // Matches the exact, case-sensitive constant name, not displayName; anything else,
            // including "tier_3", falls back.
            return values().find { it.name == name } ?: TIER_2
        }
    }
}

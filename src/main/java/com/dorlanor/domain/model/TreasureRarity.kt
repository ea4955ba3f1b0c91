/*
 * Defines five treasure rarity tiers, each with a display name, color, reward multiplier, optional
 * gem range and draw probability. The companion turns a uniform random float into a tier by
 * walking the probabilities in declaration order. It also maps stored names back to tiers, and
 * both paths fall back to COMMON.
 */
package com.dorlanor.domain.model

import androidx.compose.ui.graphics.Color
import kotlin.random.Random
import kotlin.ranges.IntRange

/**
 * 宝藏稀有度枚举
 */
enum class TreasureRarity(
    val displayName: String,        // 中文显示名
    val color: Color,               // UI 颜色标识
    val baseRewardMultiplier: Float, // 基础奖励倍数（1.0-5.0）
    val gemRange: IntRange?,        // 宝石奖励范围（null=无宝石）
    val probability: Float          // 出现概率（0.0-1.0）
) {
    /**
     * COMMON: 普通 - 灰色，出现概率 60%
     * 基础奖励，无宝石
     */
    COMMON(
        displayName = "普通",
        color = Color.Gray,
        baseRewardMultiplier = 1.0f,
        gemRange = null,
        probability = 0.60f
    ),

    /**
     * UNCOMMON: 罕见 - 绿色，出现概率 25%
     * 奖励 × 1.5，宝石 ×1-3
     */
    UNCOMMON(
        displayName = "罕见",
        color = Color.Green,
        baseRewardMultiplier = 1.5f,
        gemRange = 1..3,
        probability = 0.25f
    ),

    /**
     * RARE: 稀有 - 蓝色，出现概率 10%
     * 奖励 × 2.0，宝石 ×3-5
     */
    RARE(
        displayName = "稀有",
        color = Color.Blue,
        baseRewardMultiplier = 2.0f,
        gemRange = 3..5,
        probability = 0.10f
    ),

    /**
     * EPIC: 史诗 - 紫色，出现概率 4%
     * 奖励 × 3.0，宝石 ×5-8
     */
    EPIC(
        displayName = "史诗",
        color = Color(0xFF9C27B0),
        baseRewardMultiplier = 3.0f,
        gemRange = 5..8,
        probability = 0.04f
    ),

    /**
     * LEGENDARY: 传说 - 金色，出现概率 1%
     * 奖励 × 5.0，宝石 ×10-15
     */
    LEGENDARY(
        displayName = "传说",
        color = Color(0xFFFFD700),
        baseRewardMultiplier = 5.0f,
        gemRange = 10..15,
        probability = 0.01f
    );

    /**
     * 获取稀有度等级（1-5，数字越大稀有度越高）
     */
    fun getLevel(): Int = ordinal + 1

    /**
     * 判断是否有宝石奖励
     */
    val hasGems: Boolean
        get() = gemRange != null

    companion object {
        // 预计算的概率表
        private val PROBABILITY_TABLE = listOf(
            COMMON to COMMON.probability,
            UNCOMMON to UNCOMMON.probability,
            RARE to RARE.probability,
            EPIC to EPIC.probability,
            LEGENDARY to LEGENDARY.probability
        )

        /**
         * 根据概率随机生成稀有度
         * 使用预计算的概率表
         */
        fun random(random: Random = Random.Default): TreasureRarity {
            // nextFloat yields a value in [0, 1), so the running thresholds split that range by
            // each tier's probability.
            val rand = random.nextFloat()
            var cumulative = 0f

            // Tiers are checked from most to least likely, and the running sum reaches 0.60, 0.85,
            // 0.95, 0.99 and then 1.00, so a draw of 0.9 stops at RARE and 0.97 stops at EPIC.
            for ((rarity, probability) in PROBABILITY_TABLE) {
                cumulative += probability
                // A draw equal to a threshold, such as 0.6, goes to the earlier tier.
                if (rand <= cumulative) {
                    return rarity
                }
            }

            // 兜底：返回 COMMON
            return COMMON
        }

        /**
         * 从字符串解析稀有度
         */
        fun fromString(name: String): TreasureRarity {
            // This matches the enum constant name exactly, not displayName, so any other string,
            // including different casing, yields COMMON.
            return entries.find { it.name == name } ?: COMMON
        }
    }
}

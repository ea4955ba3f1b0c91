package com.dorlanor.domain.model

/**
 * 宝藏状态枚举
 */
enum class TreasureStatus {
    /**
     * PENDING: 待开启
     * 宝藏已生成但用户尚未开启
     */
    PENDING,

    /**
     * OPENED: 已开启
     * 用户已开启并领取奖励
     */
    OPENED,

    /**
     * EXPIRED: 已过期
     * 宝藏在用户未开启的情况下过期
     */
    EXPIRED;

    companion object {
        /**
         * 从字符串解析状态
         */
        fun fromString(name: String): TreasureStatus {
            // The match is exact and case-sensitive. Unrecognised names become PENDING, so an
            // unknown stored status reads as still openable.
            return entries.find { it.name == name } ?: PENDING
        }
    }
}

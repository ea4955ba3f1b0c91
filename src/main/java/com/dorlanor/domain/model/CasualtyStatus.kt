package com.dorlanor.domain.model

/**
 * 伤亡状态枚举
 */
enum class CasualtyStatus {
    /**
     * Declared from least to most severe; ordinal and compareTo follow this order.
     */
    NONE,            // 无伤亡
    LIGHT_INJURED,   // 轻伤
    SEVERE_INJURED,  // 重伤
    DECEASED         // 阵亡
}

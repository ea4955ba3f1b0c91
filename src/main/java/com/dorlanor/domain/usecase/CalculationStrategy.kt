package com.dorlanor.domain.usecase

/**
 * 计算策略
 */
enum class CalculationStrategy(
    val displayName: String
) {
    /**
     * This is returned only below one hour, without calling the repository.
     */
    NONE("无需计算"),            // 无需计算（离线<1小时）
    PRECISE_HOURLY("精确计算"),    // 精确计算（< 24小时）
    DAILY_SUMMARY("每日总结"),     // 每日总结（24-168小时）
    APPROXIMATE("近似计算");       // 近似计算（>= 168小时）
}

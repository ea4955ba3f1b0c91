package com.dorlanor.domain.repository

/**
 * 每日消耗报告
 */
data class DailyConsumptionReport(
    /** 消耗粮食数量 */
    val foodConsumed: Long,
    /** 得到喂养的劳动力数量 */
    val laborersFed: Int,
    /** 死亡的劳动力数量 */
    val laborersDied: Int,
    /** 是否发生粮食短缺 */
    val shortageOccurred: Boolean,
    /** 短缺持续小时数 */
    val consecutiveShortageHours: Int
)

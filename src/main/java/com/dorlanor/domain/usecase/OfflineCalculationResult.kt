package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType

/**
 * 离线计算结果
 *
 * 用于展示离线收益汇总
 *
 * @property offlineHours 离线小时数
 * @property offlineDays 离线天数（便于展示）
 * @property calculationStrategy 使用的计算策略
 * @property productionChanges 资源生产变化量
 * @property consumptionChanges 资源消耗变化量
 * @property netChanges 资源净变化量
 * @property laborersDied 劳动者死亡数量
 * @property warnings 警告信息
 * @property message 汇总消息
 */
data class OfflineCalculationResult(
    val offlineHours: Int,
    val offlineDays: Double,
    val calculationStrategy: CalculationStrategy,
    val productionChanges: Map<ResourceType, Long>,
    val consumptionChanges: Map<ResourceType, Long>,
    val netChanges: Map<ResourceType, Long>,
    val laborersDied: Int,
    val warnings: List<String>,
    val message: String
) {
    /**
     * 是否有显著的资源变化
     */
    val hasSignificantChanges: Boolean
        get() = netChanges.values.any { it != 0L } || laborersDied > 0

    /**
     * 获取汇总文本（用于UI展示）
     */
    val summaryText: String
        get() = if (hasSignificantChanges) {
            // Only the net change and deaths count as significant, so production and consumption
            // that cancel to zero for every resource still get the generic no-change text.
            message
        } else {
            "离线 ${offlineHours}小时，资源无显著变化"
        }
}

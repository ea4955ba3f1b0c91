package com.dorlanor.domain.repository

import com.dorlanor.domain.model.ResourceType

/**
 * 離線計算報告數據模型
 * 包含離線期間的資源變化詳情
 */
data class OfflineCalculationReport(

    val offlineHours: Int,
    val productionChanges: Map<ResourceType, Long>,
    val consumptionChanges: Map<ResourceType, Long>,
    val netChanges: Map<ResourceType, Long>,
    val laborersDied: Int,
    val warnings: List<String>
)

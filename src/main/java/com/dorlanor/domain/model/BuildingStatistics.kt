package com.dorlanor.domain.model

/**
 * 建筑统计信息
 */
data class BuildingStatistics(
    val totalBuildings: Int,
    val buildingsByType: Map<BuildingType, Int>,
    val averageLevel: Float,
    val totalAssignedLabor: Int,
    val productionCapacity: Map<ResourceType, Float>
)

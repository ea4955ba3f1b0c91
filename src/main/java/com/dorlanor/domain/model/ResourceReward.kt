package com.dorlanor.domain.model

/**
 * 资源奖励数据
 */
data class ResourceReward(
    val type: ResourceType,
    val amount: Int
)

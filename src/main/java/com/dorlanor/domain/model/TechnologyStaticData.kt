package com.dorlanor.domain.model

import java.time.Duration

/**
 * 科技静态数据 - 不随存档变化的元数据
 */
data class TechnologyStaticData(
    val techId: String,
    val name: String,
    val description: String,
    val field: ResearchField,
    val prerequisites: List<String>,
    val researchTime: Duration,
    val cost: Map<ResourceType, Int>,
    val bonus: TechnologyBonus
)

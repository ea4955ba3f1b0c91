package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 技术备份数据类
 * 用于存储技术状态的序列化备份
 *
 * @property techId 技术 ID
 * @property researchField 研究领域名称
 * @property researchStatus 研究状态名称
 * @property researchStartTime 研究开始时间（时间戳或 null）
 * @property researchCompleteTime 研究完成时间（时间戳或 null）
 * @property unlockedAt 解锁时间（时间戳或 null）
 */
@Serializable
data class TechnologyBackupItem(
    val techId: String,
    val researchField: String,
    val researchStatus: String,
    val researchStartTime: Long?,
    val researchCompleteTime: Long?,
    val unlockedAt: Long?
)

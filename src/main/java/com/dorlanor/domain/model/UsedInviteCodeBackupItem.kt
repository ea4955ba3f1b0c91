package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 已使用邀请码备份项
 * 用于备份和恢复已使用邀请码状态
 */
@Serializable
data class UsedInviteCodeBackupItem(
    val code: String,
    val usedAt: Long
)

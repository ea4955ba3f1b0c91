package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 账户备份数据模型
 */
@Serializable
data class AccountBackupData(
    /** 账户ID */
    val accountId: String,
    /** 加密后的用户名 */
    val usernameEncrypted: String,
    /** 账户状态 */
    val accountStatus: String,
    /** 创建时间 */
    val createdAt: Long,
    /** 最后登录时间（可空） */
    val lastLoginAt: Long?
)

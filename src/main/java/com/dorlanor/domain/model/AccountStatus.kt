package com.dorlanor.domain.model

/**
 * 账户状态枚举
 */
enum class AccountStatus {
    /** 正常可用 */
    ACTIVE,
    /** 被锁定 */
    LOCKED,
    /** 待处理 */
    PENDING,
    /** 已禁用 */
    SUSPENDED
}

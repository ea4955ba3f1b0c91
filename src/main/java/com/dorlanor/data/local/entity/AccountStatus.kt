package com.dorlanor.data.local.entity

/**
 * 账号状态枚举
 * 
 * 定义账号的运行状态
 */
enum class AccountStatus {
    /**
     * Adding a constant breaks every exhaustive when over this enum until it is handled.
     */
    ACTIVE,      // 正常使用
    LOCKED       // 已封禁
}

package com.dorlanor.domain.model

/**
 * 系统日志实体
 * 记录系统运行日志
 */
data class SystemLog(
    val id: String,
    val timestamp: Long,
    val level: LogLevel,
    val category: LogCategory,
    val message: String,
    val userAccountId: String? = null
)

package com.dorlanor.util.error

/**
 * 错误信息
 */
data class ErrorInfo(
    val userMessage: String,
    val technicalMessage: String,
    val cause: Throwable? = null
)

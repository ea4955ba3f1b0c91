package com.dorlanor.domain.model

/**
 * Log level for filtering
 */
enum class LogLevel {
    /**
     * Declared from least to most severe, so ordinal comparison follows severity.
     */
    INFO,
    WARNING,
    ERROR
}

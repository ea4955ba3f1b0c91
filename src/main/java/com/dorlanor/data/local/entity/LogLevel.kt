/*
 * Lists log severities, with ordinals rising from INFO to ERROR.
 */
package com.dorlanor.data.local.entity

enum class LogLevel {
    INFO,
    WARNING,
    ERROR
}

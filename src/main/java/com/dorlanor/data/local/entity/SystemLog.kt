package com.dorlanor.data.local.entity

import androidx.room.PrimaryKey
import java.util.UUID

/**
 * id defaults to a fresh random UUID string, so each new instance gets its own key unless one is
 * passed.
 */
data class SystemLog(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val timestamp: Long,
    val level: LogLevel,
    val category: LogCategory,
    val message: String,
    val userAccountId: String? = null
)

/*
 * Defines the Room table of system log rows; each row gets a random UUID string as its key unless
 * the caller passes an id.
 */
package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "system_logs")
data class SystemLog(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val timestamp: Long,
    val level: LogLevel,
    val category: LogCategory,
    val message: String,
    @ColumnInfo(name = "user_account_id") val userAccountId: String? = null
)

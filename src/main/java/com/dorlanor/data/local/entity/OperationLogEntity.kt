package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * OperationLogEntity — operation log record.
 */
@Entity(tableName = "operation_logs")
data class OperationLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val accountId: String,
    val operationType: String,    // OperationType constant
    val fileId: String?,
    val result: String,           // OperationResult constant
    val errorMessage: String?,
    val timestamp: Long,
)

package com.dorlanor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * ResourceLogEntity — resource change audit log.
 */
@Entity(tableName = "resource_logs")
data class ResourceLogEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "resource_type") val resourceType: String,
    @ColumnInfo(name = "change_type") val changeType: String,
    @ColumnInfo(name = "change_amount") val changeAmount: Long,
    @ColumnInfo(name = "amount_before") val amountBefore: Long,
    @ColumnInfo(name = "amount_after") val amountAfter: Long,
    val timestamp: Long,
    val reason: String?,
)

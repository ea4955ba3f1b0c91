package com.dorlanor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * ResourceLogEntity — resource change audit log.
 */
@Entity(tableName = "resource_log")
data class ResourceLogEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val accountId: String,
    val resourceType: String,
    val changeType: String,
    val changeAmount: Long,
    val amountBefore: Long,
    val amountAfter: Long,
    val timestamp: Long,
    val reason: String?,
)

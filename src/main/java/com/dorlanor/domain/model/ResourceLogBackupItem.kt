package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * Serializable resource change log entry for backup purposes.
 */
@Serializable
data class ResourceLogBackupItem(
    val resourceType: String,
    val changeType: String,
    val changeAmount: Long,
    val amountBefore: Long,
    val amountAfter: Long,
    val timestamp: Long,
    val reason: String?
)

/*
 * Serializable record of a backup's versions, timestamp, account id and data size, encodable with
 * kotlinx.serialization.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class BackupMetadata(
    val version: Int,
    val timestamp: Long,
    val appVersion: String,
    val databaseVersion: Int,
    val accountId: String,
    val dataSize: Long
)

/*
 * Serializable backup header holding versions, timestamp, account id and data size.
 */
package com.dorlanor.domain.usecase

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

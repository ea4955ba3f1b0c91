package com.dorlanor.domain.usecase

/**
 * Restore result
 */
data class RestoreResult(
    val success: Boolean,
    val duration: Long,
    val details: RestoreDetails,
    val warnings: List<String>,
    val metadata: BackupMetadata
)

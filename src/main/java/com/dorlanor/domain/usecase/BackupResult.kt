/*
 * Bundles a finished backup's output file, size, duration, metadata and counts.
 */
package com.dorlanor.domain.usecase

import java.io.File

data class BackupResult(
    val outputFile: File,
    val fileSize: Long,
    val duration: Long,
    val metadata: BackupMetadata,
    val details: BackupDetails
)

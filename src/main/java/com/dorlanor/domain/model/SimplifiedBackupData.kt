/*
 * Serializable backup of an account's resources and buildings, stamped with format version,
 * timestamp, app version and a signature string.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * Simplified backup data structure holding resources and buildings
 */
@Serializable
data class SimplifiedBackupData(
    val version: Int,
    val timestamp: Long,
    val appVersion: String,
    val accountId: String,
    val resources: List<ResourceExportItem>,
    val buildings: List<BuildingExportItem>,
    val signature: String
) {
    companion object {
        /**
         * Compile-time constant for the backup format version, independent of appVersion.
         */
        const val CURRENT_VERSION = 1
    }
}

/*
 * Holds a serializable snapshot of one account's resources and buildings, with a version number,
 * timestamp and signature string.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ResourceExportData(
    val version: Int,
    val timestamp: Long,
    val accountId: String,
    val resources: List<ResourceExportItem>,
    val buildings: List<BuildingExportItem>,
    val signature: String
) {
    companion object {
        /**
         * Format version constant, available for the version field.
         */
        const val CURRENT_VERSION = 1
    }
}

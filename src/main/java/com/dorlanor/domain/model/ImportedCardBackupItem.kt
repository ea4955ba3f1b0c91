/*
 * Serializable imported-card record; resources stay a JSON string, and createdAt is text while
 * importedAt is numeric.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ImportedCardBackupItem(
    val cardAccountId: String,
    val territoryName: String,
    val level: Int,
    val population: Int,
    val resourcesJson: String,
    val createdAt: String,
    val importedAt: Long
)

/*
 * Serializable guide visibility record with a timestamp, holding no account identifier.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GuidePreferenceBackupItem(
    val guideId: String,
    val isHidden: Boolean,
    val updatedAt: Long
)

/*
 * Serializable backup record pairing a gift id with its import time and resources JSON.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UsedGiftBackupItem(
    val giftId: String,
    val importedAt: Long,
    val resourcesJson: String
)

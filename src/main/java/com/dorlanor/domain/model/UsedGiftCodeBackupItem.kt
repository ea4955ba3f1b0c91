/*
 * Serializable backup record of a redeemed gift code and when it was used.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UsedGiftCodeBackupItem(
    val code: String,
    val usedAt: Long
)

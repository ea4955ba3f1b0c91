/*
 * Serializable flat backup record of one military unit; status is a plain string and injury may be
 * null.
 */
package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MilitaryUnitBackupItem(
    val id: String,
    val status: String,
    val isEquipped: Boolean,
    val combatPower: Int,
    val createdAt: Long,
    val injuryLevel: String?
)

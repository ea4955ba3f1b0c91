package com.dorlanor.data.local.entity

import java.util.UUID

data class MilitaryUnitEntity(
    val id: String = UUID.randomUUID().toString(),
    val accountId: String,
    val status: String, // Storing enum name as String
    val isEquipped: Boolean,
    val combatPower: Int,
    val createdAt: Long,
    val injuryLevel: String? = null // Storing enum name as String
)

package com.dorlanor.domain.model

import kotlinx.serialization.Serializable

/**
 * 战斗日志备份项
 */
@Serializable
data class CombatLogBackupItem(
    val id: String,
    val missionId: String,
    val combatTime: Long,
    val enemyCombatPower: Int,
    val playerCombatPower: Int,
    val result: String,
    val casualtyStatus: String,
    val resourceRewardsJson: String
)

package com.dorlanor.ui.military

import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnitStatus

/**
 * 军事单位项
 */
data class MilitaryUnitItem(
    val id: String,
    val status: MilitaryUnitStatus,
    val isEquipped: Boolean,
    val combatPower: Int,
    val injuryLevel: InjuryLevel? = null,
    val canDispatch: Boolean = false,  // 是否可派遣（仅空闲单位）
    val canTreat: Boolean = false      // 是否可治疗（仅受伤单位）
)

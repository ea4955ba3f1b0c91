package com.dorlanor.domain.model

/**
 * Military Unit domain model
 * Represents a soldier or military unit in the game
 */
data class MilitaryUnit(
    val id: String = "",
    val accountId: String,
    val status: MilitaryUnitStatus,
    val isEquipped: Boolean,
    val combatPower: Int,
    val createdAt: Long,
    val injuryLevel: InjuryLevel? = null
) {
    /**
     * Construction throws IllegalArgumentException when combatPower is below 10, or when
     * injuryLevel is set while status is not INJURED.
     */
    init {
        require(combatPower >= 10) { "Combat power must be at least 10" }
        // An INJURED unit may still have a null injuryLevel.
        require(injuryLevel == null || status == MilitaryUnitStatus.INJURED) { 
            "Injury level can only be set when status is INJURED" 
        }
    }
    
    /**
     * Whether this unit can be dispatched
     */
    val canDispatch: Boolean get() = status == MilitaryUnitStatus.IDLE && isEquipped
    
    /**
     * Whether this unit can be treated
     */
    val canTreat: Boolean get() = status == MilitaryUnitStatus.INJURED
    
    /**
     * Whether this unit can be equipped
     */
    val canEquip: Boolean get() = status == MilitaryUnitStatus.IDLE && !isEquipped
}

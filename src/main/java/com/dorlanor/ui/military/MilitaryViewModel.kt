package com.dorlanor.ui.military

import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus

/**
 * Dispatch and treat flags depend only on status; equipment and injury level never change them.
 */
private fun List<MilitaryUnit>.toMilitaryUnitItems(): List<MilitaryUnitItem> {
    return map { unit ->
        MilitaryUnitItem(
            id = unit.id,
            status = unit.status,
            isEquipped = unit.isEquipped,
            combatPower = unit.combatPower,
            injuryLevel = unit.injuryLevel,
            canDispatch = unit.status == MilitaryUnitStatus.IDLE,
            canTreat = unit.status == MilitaryUnitStatus.INJURED
        )
    }
}

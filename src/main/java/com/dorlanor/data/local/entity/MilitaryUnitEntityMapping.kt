package com.dorlanor.data.local.entity

import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus

// ==================== Entity to Domain Mapping ====================

fun MilitaryUnitEntity.toDomainModel(): MilitaryUnit {
    // Status strings must match exactly; for example, a row holding "idle" throws instead of
    // mapping to IDLE.
    return MilitaryUnit(
        id = id,
        accountId = accountId,
        status = when (status) {
            "IDLE" -> MilitaryUnitStatus.IDLE
            "EXPLORING" -> MilitaryUnitStatus.EXPLORING
            "INJURED" -> MilitaryUnitStatus.INJURED
            "DECEASED" -> MilitaryUnitStatus.DECEASED
            else -> throw IllegalArgumentException("Unknown military unit status: $status")
        },
        isEquipped = isEquipped,
        combatPower = combatPower,
        createdAt = createdAt,
        injuryLevel = injuryLevel?.let {
            // A null injuryLevel skips this when, so uninjured units map to null instead of
            // throwing.
            when (it) {
                "LIGHT" -> InjuryLevel.LIGHT
                "SEVERE" -> InjuryLevel.SEVERE
                else -> throw IllegalArgumentException("Unknown injury level: $it")
            }
        }
    )
}

// ==================== Domain to Entity Mapping ====================

fun MilitaryUnit.toEntity(): MilitaryUnitEntity {
    // The id is copied, so the entity keeps the unit's identity instead of taking the
    // constructor's random default.
    return MilitaryUnitEntity(
        id = id,
        accountId = accountId,
        status = when (status) {
            MilitaryUnitStatus.IDLE -> "IDLE"
            MilitaryUnitStatus.EXPLORING -> "EXPLORING"
            MilitaryUnitStatus.INJURED -> "INJURED"
            MilitaryUnitStatus.DECEASED -> "DECEASED"
        },
        isEquipped = isEquipped,
        combatPower = combatPower,
        createdAt = createdAt,
        injuryLevel = injuryLevel?.let {
            when (it) {
                InjuryLevel.LIGHT -> "LIGHT"
                InjuryLevel.SEVERE -> "SEVERE"
            }
        }
    )
}

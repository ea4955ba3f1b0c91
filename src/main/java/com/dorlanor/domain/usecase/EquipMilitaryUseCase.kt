/*
 * Equips a military unit after checking that it exists and that canEquip is true, then asks the
 * repository to equip it and reduces the equipped unit to Unit. A missing unit gives
 * NoSuchElementException and a failed check gives IllegalStateException; in both cases
 * equipMilitaryUnit is never called.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.repository.MilitaryRepository

import java.util.NoSuchElementException

import javax.inject.Inject

import timber.log.Timber

/**
 * 装备军事单位 Use Case
 */
class EquipMilitaryUseCase @Inject constructor(
    private val militaryRepository: MilitaryRepository
) {
    suspend operator fun invoke(unitId: String): Result<Unit> {
        Timber.d("Equipping military unit: $unitId")

        val unit = militaryRepository.getMilitaryUnitById(unitId)
            ?: return Result.failure(NoSuchElementException("Military unit not found: ID=$unitId"))

        if (!unit.canEquip) {
            // The reason is chosen in order: a status other than IDLE is reported first, so a busy
            // unit that is also equipped shows the status message. The else branch covers canEquip
            // being false for any other cause.
            val reason = when {
                unit.status != MilitaryUnitStatus.IDLE ->
                    "Unit is not idle (status: ${unit.status})"
                unit.isEquipped ->
                    "Unit is already equipped"
                else -> "Unit cannot be equipped"
            }
            Timber.w("Cannot equip unit $unitId: $reason")
            return Result.failure(IllegalStateException("Cannot equip unit: $reason"))
        }

        return try {
            val result = militaryRepository.equipMilitaryUnit(unitId)

            result.fold(
                onSuccess = { equippedUnit ->
                    Timber.d("Successfully equipped unit $unitId - combat power: ${equippedUnit.combatPower}")
                    Result.success(Unit)
                },
                onFailure = { error ->
                    Timber.e(error, "Failed to equip unit $unitId")
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            Timber.e(e, "Unexpected error equipping unit $unitId")
            Result.failure(e)
        }
    }
}

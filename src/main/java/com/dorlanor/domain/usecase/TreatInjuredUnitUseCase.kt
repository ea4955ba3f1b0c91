package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.repository.ResourceRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Use case for treating injured military units.
 */
class TreatInjuredUnitUseCase @Inject constructor(
    private val militaryRepository: MilitaryRepository,
    private val resourceRepository: ResourceRepository
) {
    /**
     * Treats an injured military unit, restoring it to duty.
     * @param unitId The ID of the injured military unit
     * @return Result containing the restored unit
     */
    suspend operator fun invoke(unitId: String): Result<MilitaryUnit> = withContext(Dispatchers.IO) {
        // Any exception thrown below is logged and returned as a failed Result rather than
        // propagating to the caller.
        try {
            Timber.d("Treating injured military unit: $unitId")

            // 1. Get the unit
            val unit = militaryRepository.getMilitaryUnitById(unitId)
                ?: return@withContext Result.failure(
                    NoSuchElementException("Military unit not found: ID=$unitId")
                )

            // 2. Check if unit is injured
            if (unit.status != MilitaryUnitStatus.INJURED) {
                // Only INJURED units can be treated; other statuses are rejected before any
                // medical supplies are read or spent.
                return@withContext Result.failure(
                    IllegalStateException("Unit is not injured (status: ${unit.status})")
                )
            }

            // 3. Get injury level
            val injuryLevel = unit.injuryLevel ?: return@withContext Result.failure(
                IllegalStateException("Unit has no injury level")
            )

            // 4. Calculate healing cost (fixed amount based on injury level)
            val healingCost = when (injuryLevel) {
                // This when has no else branch, so adding an InjuryLevel value stops compilation
                // until it is given a cost here.
                InjuryLevel.LIGHT -> 5   // Light injury costs 5 medical supplies
                InjuryLevel.SEVERE -> 10 // Severe injury costs 10 medical supplies
            }

            // 5. Check if we have enough medical resources
            val medicalResource = resourceRepository.getResource(
                accountId = unit.accountId,
                resourceType = ResourceType.MEDICAL
            ) ?: return@withContext Result.failure(
                Exception("Medical resource not found")
            )

            // An exact match is allowed: 10 available for a SEVERE injury leaves 0.
            if (medicalResource.currentAmount < healingCost) {
                return@withContext Result.failure(
                    IllegalStateException(
                        "Insufficient medical resources: need $healingCost, " +
                        "available ${medicalResource.currentAmount}"
                    )
                )
            }

            // 6. Deduct medical resources
            val newAmount = medicalResource.currentAmount - healingCost
            // The remaining total is written as an absolute amount computed from the earlier read.
            // For example, 12 available minus 5 for a LIGHT injury writes 7.
            val resourceResult = resourceRepository.updateResourceAmount(
                accountId = unit.accountId,
                resourceType = ResourceType.MEDICAL,
                newAmount = newAmount,
                changeReason = "Treated injured unit - ID=$unitId, injury=${unit.injuryLevel}"
            )

            if (resourceResult.isFailure) {
                return@withContext Result.failure(
                    Exception("Failed to deduct medical resources: ${resourceResult.exceptionOrNull()?.message}")
                )
            }

            // 7. Restore unit to IDLE status
            val statusResult = militaryRepository.updateMilitaryUnitStatus(
                unitId = unit.id,
                status = MilitaryUnitStatus.IDLE,
                injuryLevel = null
            )
            // The medical deduction is already stored at this point, so it is written back to the
            // amount read earlier before returning.
            if (statusResult.isFailure) {
                resourceRepository.updateResourceAmount(
                    accountId = unit.accountId,
                    resourceType = ResourceType.MEDICAL,
                    newAmount = medicalResource.currentAmount,
                    changeReason = "Treatment not applied - ID=$unitId, injury=${unit.injuryLevel}"
                )
                return@withContext Result.failure(
                    Exception("Failed to update unit status: ${statusResult.exceptionOrNull()?.message}")
                )
            }

            // 8. Return updated unit
            val restoredUnit = militaryRepository.getMilitaryUnitById(unitId)!!
            // Reaching here means the unit was found again after the update. A missing unit throws
            // at the !! above and ends in the catch.
            Timber.d("Successfully treated military unit: $unitId")
            Result.success(restoredUnit)

        } catch (e: Exception) {
            Timber.e(e, "Failed to treat injured military unit: $unitId")
            Result.failure(e)
        }
    }
}

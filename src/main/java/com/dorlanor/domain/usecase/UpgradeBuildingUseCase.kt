package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.repository.ResourceRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * Use case for upgrading buildings
 */
class UpgradeBuildingUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    companion object {
        /**
         * This is the highest level a building can reach. An upgrade from this level or above is
         * refused.
         */
        const val MAX_BUILDING_LEVEL = 10
    }

    /**
     * Upgrade a building to the next level
     * @param accountId The account ID
     * @param buildingType The type of building to upgrade
     * @return Result containing the new building level or error
     */
    suspend operator fun invoke(
        accountId: String,
        buildingType: BuildingType
    ): Result<Int> {
        Timber.d("Upgrading building $buildingType for account: $accountId")
        // There is no dispatcher switch here, so repository calls run in the caller's coroutine
        // context.
        return try {
            // 1. Get current building
            val building = resourceRepository.getBuilding(accountId, buildingType)
                ?: return Result.failure(
                    Exception("Building not found")
                )

            // 2. Check if at max level
            if (building.level >= MAX_BUILDING_LEVEL) {
                // Levels below 10 may upgrade. For example, 9 becomes 10, while 10 or higher is
                // refused.
                return Result.failure(
                    Exception("Building already at max level")
                )
            }

            // 3. Upgrade building to the next level
            val newLevel = building.level + 1
            // The new level is one above the level read in step 1 and is written as an absolute
            // value.
            val upgradeResult = resourceRepository.updateBuildingLevel(
                accountId = accountId,
                buildingType = buildingType,
                newLevel = newLevel
            )

            if (upgradeResult.isFailure) {
                // The repository's own error is not included, so callers get only this generic
                // message.
                return Result.failure(
                    Exception("Failed to upgrade building")
                )
            }

            Timber.i("Successfully upgraded $buildingType to level $newLevel")

            // 4. Return new level
            Result.success(newLevel)

        } catch (e: Exception) {
            Timber.e(e, "Failed to upgrade building $buildingType")
            Result.failure(e)
        }
    }
}

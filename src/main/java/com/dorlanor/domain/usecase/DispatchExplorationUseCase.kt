/*
 * Dispatches a military unit to an exploration site by calling the repository, logging the outcome
 * and returning the repository's Result. A failure inside the returned Result and an exception
 * thrown by the call both reach the caller as Result.failure.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.repository.ExplorationRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * 派遣探索队伍 Use Case
 */
class DispatchExplorationUseCase @Inject constructor(
    private val explorationRepository: ExplorationRepository
) {
    suspend operator fun invoke(
        accountId: String,
        militaryUnitId: String,
        siteType: ExplorationSiteType
    ): Result<ExplorationMission> {
        Timber.d("Dispatching exploration - accountId: $accountId, unitId: $militaryUnitId, site: $siteType")

        return try {
            val result = explorationRepository.dispatchExploration(accountId, militaryUnitId, siteType)

            // The fold only adds logging; the mission or error passes through unchanged.
            result.fold(
                onSuccess = { mission ->
                    Timber.d("Successfully dispatched exploration mission ID: ${mission.id}, unit: $militaryUnitId to ${siteType.displayName}")
                    Result.success(mission)
                },
                onFailure = { error ->
                    Timber.e(error, "Failed to dispatch exploration for unit: $militaryUnitId")
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            Timber.e(e, "Unexpected error dispatching exploration for unit: $militaryUnitId")
            Result.failure(e)
        }
    }
}

package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.DailyConsumptionReport
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case for performing daily food consumption.
 */
class PerformDailyConsumptionUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Execute daily consumption for an account.
     * 
     * @param accountId The account to perform consumption for
     * @return Result containing the consumption report or error
     */
    suspend operator fun invoke(accountId: String): Result<DailyConsumptionReport> {
        Timber.d("Performing daily consumption for account: $accountId")
        
        // Exceptions thrown by the repository become a failed Result, so callers get a Result
        // whether the repository fails by throwing or by returning a failure.
        return try {
            val result = resourceRepository.performDailyConsumption(accountId)
            
            result.onSuccess { report ->
                Timber.i(
                    "Daily consumption completed for $accountId: " +
                    "food=${report.foodConsumed}, laborersFed=${report.laborersFed}, " +
                    "laborersDied=${report.laborersDied}, shortage=${report.shortageOccurred}, " +
                    "consecutiveHours=${report.consecutiveShortageHours}"
                )
            }.onFailure { error ->
                Timber.e(error, "Daily consumption failed for account: $accountId")
            }
            
            // The repository's Result is returned unchanged; the onSuccess and onFailure blocks
            // above only log.
            result
        } catch (e: Exception) {
            Timber.e(e, "Failed to perform daily consumption")
            Result.failure(e)
        }
    }
}

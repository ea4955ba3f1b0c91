package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.repository.MilitaryRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * Use case for training military units
 */
class TrainMilitaryUseCase @Inject constructor(
    private val militaryRepository: MilitaryRepository
) {
    /**
     * Train military units for an account
     * @param accountId User account ID
     * @param count Number of units to train (1-10)
     * @return Result containing list of trained units or error
     */
    suspend operator fun invoke(accountId: String, count: Int): Result<List<MilitaryUnit>> {
        // Logged before validation, so rejected counts are logged too.
        Timber.d("TrainMilitaryUseCase: Training $count units for account $accountId")

        // Validate count
        if (count !in 1..10) {
            Timber.e("Invalid training count: $count (must be 1-10)")
            return Result.failure(IllegalArgumentException("Training count must be between 1 and 10"))
        }

        // Only counts 1 through 10 get here; 0, negatives and 11 or more fail without calling the
        // repository.
        return militaryRepository.trainMilitaryUnits(accountId, count)
    }
}

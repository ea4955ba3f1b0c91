package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case for initializing a new user account.
 * 
 * Ensures the account's starting resources are initialized.
 */
class InitializeAccountUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Initialize resources for a new account.
     * 
     * @param accountId The account ID to initialize resources for
     * @return Result indicating success or failure
     */
    suspend operator fun invoke(accountId: String): Result<Unit> {
        Timber.d("Initializing resources for new account: $accountId")
        return try {
            // A blank ID fails before the repository is called. Returning from inside the try
            // skips the catch, so this case is not logged as an error.
            if (accountId.isBlank()) {
                return Result.failure(IllegalArgumentException("Account ID cannot be blank"))
            }
            // getOrThrow turns a failed repository Result into an exception, so the catch below
            // logs it and returns it as a failure.
            resourceRepository.initializeResources(accountId).getOrThrow()
            Timber.i("Successfully initialized resources for account: $accountId")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize resources for account: $accountId")
            Result.failure(e)
        }
    }
}

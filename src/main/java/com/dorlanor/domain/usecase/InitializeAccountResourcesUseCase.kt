package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * Use case to initialize starting resources for a new account.
 */
class InitializeAccountResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    suspend operator fun invoke(accountId: String): Result<Unit> {
        Timber.d("Initializing resources for new account: $accountId")
        // Returns the repository's Result unchanged. Unlike InitializeAccountUseCase, a blank
        // account ID is not rejected here.
        return resourceRepository.initializeResources(accountId)
    }
}

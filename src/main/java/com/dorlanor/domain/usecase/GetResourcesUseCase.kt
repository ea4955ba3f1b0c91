/*
 * Exposes the repository's resource streams for an account: invoke returns the whole list, and
 * getResource returns a single type, which may emit null. Neither suspends; each writes one debug
 * log line when called and returns the repository's Flow as it is.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * 获取资源UseCase
 */
class GetResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    operator fun invoke(accountId: String): Flow<List<Resource>> {
        Timber.d("Getting resources for account: $accountId")
        return resourceRepository.observeResources(accountId)
    }

    fun getResource(accountId: String, resourceType: ResourceType): Flow<Resource?> {
        Timber.d("Getting resource $resourceType for account: $accountId")
        return resourceRepository.observeResource(accountId, resourceType)
    }
}

/*
 * Converts each emitted list of resource entities into domain resources, replacing every storage
 * cap with the repository's capacity for that resource type and account.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.domain.model.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourcesCollector(
    private val collector: FlowCollector<List<Resource>>,
    private val impl: ResourceRepositoryImpl,
    private val accountId: String
) : FlowCollector<List<ResourceEntity>> {
    override suspend fun emit(value: List<ResourceEntity>) {
        val mappedList = value.map { entity ->
            val resource = entity.toDomainModel()
            // The capacity lookup runs once per entity, so a list of n resources makes n lookups
            // on every emission.
            val capacity = impl.getStorageCapacity(accountId, resource.resourceType)
            resource.copy(storageCap = capacity.toLong())
        }
        // The list is forwarded in a single emission after every entity has been mapped.
        collector.emit(mappedList)
    }
}

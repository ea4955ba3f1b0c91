/*
 * Forwards nullable resource entity emissions as domain resources, with the storage cap filled in
 * from the repository.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.domain.model.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceCollector(
    private val collector: FlowCollector<Resource?>,
    private val impl: ResourceRepositoryImpl,
    private val accountId: String
) : FlowCollector<ResourceEntity?> {
    override suspend fun emit(value: ResourceEntity?) {
        // A null entity skips the capacity lookup and is emitted downstream as null.
        val resource = value?.let {
            val domainModel = it.toDomainModel()
            val capacity = impl.getStorageCapacity(accountId, domainModel.resourceType)
            // copy keeps every other field and replaces only storageCap, with the capacity
            // converted to Long.
            domainModel.copy(storageCap = capacity.toLong())
        }
        collector.emit(resource)
    }
}

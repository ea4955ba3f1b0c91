package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.domain.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourcesFlow(
    private val upstream: Flow<List<ResourceEntity>>,
    private val impl: ResourceRepositoryImpl,
    private val accountId: String
) : Flow<List<Resource>> {
    /**
     * Upstream is collected once per collect call, each time through a new collector tied to this
     * accountId.
     */
    override suspend fun collect(collector: FlowCollector<List<Resource>>) {
        upstream.collect(ObserveResourcesCollector(collector, impl, accountId))
    }
}

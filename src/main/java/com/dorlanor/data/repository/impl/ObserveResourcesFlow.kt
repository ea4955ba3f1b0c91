/*
 * Collects an account's resource entity lists and emits them as domain resource lists, with
 * capacity added by ObserveResourcesCollector.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.domain.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将资源实体流映射为 Domain 层资源列表流
 */
class ObserveResourcesFlow(
    private val sourceFlow: Flow<List<ResourceEntity>>,
    private val repository: ResourceRepositoryImpl,
    private val accountId: String
) : Flow<List<Resource>> {
    override suspend fun collect(collector: FlowCollector<List<Resource>>) {
        // As with any Flow.collect, this suspends until sourceFlow completes or the collecting
        // coroutine is cancelled.
        sourceFlow.collect(ObserveResourcesCollector(collector, repository, accountId))
    }
}

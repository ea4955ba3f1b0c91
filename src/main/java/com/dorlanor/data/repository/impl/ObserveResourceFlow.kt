/*
 * Turns one account's nullable resource entity flow into a domain resource flow, adding capacity
 * on each emission through ObserveResourceCollector.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.domain.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceFlow(
    private val upstream: Flow<ResourceEntity?>,
    private val impl: ResourceRepositoryImpl,
    private val accountId: String
) : Flow<Resource?> {
    override suspend fun collect(collector: FlowCollector<Resource?>) {
        // The repository and account id go into each new collector, so every emission looks up
        // capacity for this one account.
        upstream.collect(ObserveResourceCollector(collector, impl, accountId))
    }
}

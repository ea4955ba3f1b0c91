/*
 * Exposes resource log entities as domain logs through ObserveResourceLogsMappedCollector, with
 * the mapping run inside collect once per upstream emission.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.ResourceLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceLogsMappedFlow(
    private val upstream: Flow<List<ResourceLogEntity>>
) : Flow<List<ResourceLog>> {
    override suspend fun collect(collector: FlowCollector<List<ResourceLog>>) {
        upstream.collect(ObserveResourceLogsMappedCollector(collector))
    }
}

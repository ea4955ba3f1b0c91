/*
 * Converts each resource log entity list into domain logs element by element, in the same way as
 * ObserveResourceLogsCollector.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.ResourceLog
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceLogsMappedCollector(
    private val collector: FlowCollector<List<ResourceLog>>
) : FlowCollector<List<ResourceLogEntity>> {
    override suspend fun emit(value: List<ResourceLogEntity>) {
        collector.emit(value.map { it.toDomainModel() })
    }
}

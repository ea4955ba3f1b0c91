/*
 * Lets a collector of domain resource logs receive lists of log entities, converting each entry in
 * order.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.ResourceLog
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceLogsCollector(
    private val collector: FlowCollector<List<ResourceLog>>
) : FlowCollector<List<ResourceLogEntity>> {
    override suspend fun emit(value: List<ResourceLogEntity>) {
        collector.emit(value.map { it.toDomainModel() })
    }
}

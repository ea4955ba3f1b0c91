/*
 * Shows a resource log entity flow as a domain log flow; each collect subscribes upstream through
 * a new ObserveResourceLogsCollector.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.ResourceLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveResourceLogsFlow(
    private val upstream: Flow<List<ResourceLogEntity>>
) : Flow<List<ResourceLog>> {
    override suspend fun collect(collector: FlowCollector<List<ResourceLog>>) {
        upstream.collect(ObserveResourceLogsCollector(collector))
    }
}

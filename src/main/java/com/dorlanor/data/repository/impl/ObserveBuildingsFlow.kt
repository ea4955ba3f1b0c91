/*
 * Presents a flow of building entity lists as a flow of domain building lists, doing the
 * conversion lazily inside collect.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.domain.model.ProductionBuilding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveBuildingsFlow(
    private val upstream: Flow<List<ProductionBuildingEntity>>
) : Flow<List<ProductionBuilding>> {
    override suspend fun collect(collector: FlowCollector<List<ProductionBuilding>>) {
        // A new adapter is built for each collect call, so separate collectors never share one.
        upstream.collect(ObserveBuildingsCollector(collector))
    }
}

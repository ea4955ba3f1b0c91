/*
 * Lets a collector of domain buildings receive lists of building entities by converting each list
 * before forwarding it.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.domain.model.ProductionBuilding
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveBuildingsCollector(
    private val collector: FlowCollector<List<ProductionBuilding>>
) : FlowCollector<List<ProductionBuildingEntity>> {
    override suspend fun emit(value: List<ProductionBuildingEntity>) {
        // Each entity is converted in order, so the output keeps the input's size and order, and
        // an empty list is forwarded as an empty list.
        collector.emit(value.map { it.toDomainModel() })
    }
}

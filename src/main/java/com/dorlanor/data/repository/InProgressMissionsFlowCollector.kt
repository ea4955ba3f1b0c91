/*
 * Converts each emitted entity list into domain missions before passing it downstream.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.data.local.entity.toDomainModel
import com.dorlanor.domain.model.ExplorationMission

import kotlinx.coroutines.flow.FlowCollector

class InProgressMissionsFlowCollector<T>(private val collector: FlowCollector<List<ExplorationMission>>) : FlowCollector<T> {
    /**
     * The cast assumes each value is an entity list; the order and size of the list are kept.
     */
    override suspend fun emit(value: T) = collector.emit((value as List<ExplorationMissionEntity>).map { it.toDomainModel() })
}

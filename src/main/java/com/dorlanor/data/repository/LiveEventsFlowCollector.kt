package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.util.serialization.ExplorationEventSerializer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream value, so downstream still sees every entity change, including null.
 */
class LiveEventsFlowCollector<T>(private val collector: FlowCollector<List<ExplorationEvent>>) : FlowCollector<T> {
    // A missing entity or one without stored events emits an empty list.
    override suspend fun emit(value: T) = collector.emit((value as ExplorationMissionEntity?)?.liveEventsJson?.let { ExplorationEventSerializer.decode(it) } ?: emptyList())
}

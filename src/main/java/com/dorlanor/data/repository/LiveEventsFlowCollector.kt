package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.domain.model.ExplorationEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream value, so downstream still sees every entity change, including null.
 */
class LiveEventsFlowCollector<T>(private val collector: FlowCollector<List<ExplorationEvent>>) : FlowCollector<T> {
    // The stored live events are not decoded; an empty list is emitted in both cases.
    override suspend fun emit(value: T) = collector.emit(if ((value as ExplorationMissionEntity?)?.liveEventsJson == null) emptyList() else emptyList())
}

/*
 * Turns a flow of one possibly missing mission entity into a flow of its decoded live event lists.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.domain.model.ExplorationEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveEventsFlow(private val flow: Flow<ExplorationMissionEntity?>) : Flow<List<ExplorationEvent>> {
    /**
     * Each collect starts the upstream afresh.
     */
    override suspend fun collect(collector: FlowCollector<List<ExplorationEvent>>) = flow.collect(LiveEventsFlowCollector(collector))
}

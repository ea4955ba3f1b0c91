/*
 * Wraps a flow of mission entity lists so that its collectors receive domain mission lists
 * instead.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.domain.model.ExplorationMission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingClaimMissionsFlow(private val flow: Flow<List<ExplorationMissionEntity>>) : Flow<List<ExplorationMission>> {
    /**
     * Collection is handed to the upstream, so nothing runs until a collector subscribes.
     */
    override suspend fun collect(collector: FlowCollector<List<ExplorationMission>>) = flow.collect(PendingClaimMissionsFlowCollector(collector))
}

/*
 * Renders the mission at a lazy-list index as an ExplorationMissionItem, with its click routed to
 * onMissionClick for that mission.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dorlanor.domain.model.ExplorationMission

class MissionItemContent(
    private val items: kotlin.collections.List<ExplorationMission>,
    private val onMissionClick: Function1<ExplorationMission, Unit>,
) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val mission = items[index]
        // Keyed on onMissionClick and mission, so the same action object survives recomposition
        // until either of them changes.
        val onClick = remember(onMissionClick, mission) {
            MissionClickAction(onMissionClick, mission)
        }
        ExplorationMissionItem(
            mission = mission,
            onClick = onClick,
        )
    }
}

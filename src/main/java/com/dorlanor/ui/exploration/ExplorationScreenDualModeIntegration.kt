/*
 * Renders exploration missions in a list, picking each mission's display from the ExplorationMode
 * that GetExplorationModeUseCase returns for it. Both screens collect the view model's
 * explorationMissions state, so they recompose whenever it emits. The flat screen hands each
 * mission to DualModeExplorationMissionItem, which shows INTERACTIVE missions as a live monitor,
 * IDLE ones as a card, and draws nothing for any other mode. The grouped screen classifies
 * missions up front and shows active and paused sections, each only when it has entries. Clicks
 * are only logged.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationMode
import com.dorlanor.domain.usecase.GetExplorationModeUseCase
import timber.log.Timber

/**
 * Integration layer for exploration mode determination
 * Examples of how to use GetExplorationModeUseCase in actual composables
 */

/**
 * Demonstrates using mode determination in a list of missions
 */
@Composable
fun ExplorationScreenDualModeIntegration(
    viewModel: ExplorationViewModel = androidx.hilt.navigation.compose.hiltViewModel(),
    getExplorationModeUseCase: GetExplorationModeUseCase = GetExplorationModeUseCase()
) {
    // The state is collected while this composable is in composition, and each new list value
    // recomposes the LazyColumn below.
    val explorationMissions by viewModel.explorationMissions.collectAsState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The header is emitted before the empty check, so it shows even when there are no
        // missions.
        item {
            Text(
                text = "Active Explorations",
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // With an empty list, a single placeholder card takes the place of the mission items.
        if (explorationMissions.isEmpty()) {
            item {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "No active explorations",
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        } else {
            // The items appear in the list's order, and the click callback only writes the mission
            // id to the debug log.
            items(explorationMissions) { mission ->
                DualModeExplorationMissionItem(
                    mission = mission,
                    getExplorationModeUseCase = getExplorationModeUseCase,
                    onItemClick = { missionId ->
                        Timber.d("Mission clicked: $missionId")
                    }
                )
            }
        }
    }
}

/**
 * Composable for a single mission item that adapts to its display mode
 */
@Composable
fun DualModeExplorationMissionItem(
    mission: ExplorationMission,
    getExplorationModeUseCase: GetExplorationModeUseCase,
    modifier: Modifier = Modifier,
    onItemClick: (String) -> Unit
) {
    // The mode is not remembered, so the use case runs again on every recomposition of this item.
    val mode = getExplorationModeUseCase(mission)

    when (mode) {
        ExplorationMode.INTERACTIVE -> {
            // hiltViewModel resolves against the current ViewModelStoreOwner, so within one screen
            // each interactive item gets the same instance rather than a new one.
            val viewModel: ExplorationViewModel = androidx.hilt.navigation.compose.hiltViewModel()
            InteractiveExplorationMonitor(
                mission = mission,
                modifier = modifier,
                viewModel = viewModel
            )
        }
        // Only IDLE items take the click callback, called with the mission's id.
        ExplorationMode.IDLE -> {
            IdleExplorationCard(
                mission = mission,
                modifier = modifier,
                onClick = { onItemClick(mission.id) }
            )
        }
        else -> {
            // Other modes are not displayed
        }
    }
}

/**
 * Example: Exploration screen that groups missions by mode
 */
@Composable
fun ExplorationMissionListGroupedByMode(
    viewModel: ExplorationViewModel = androidx.hilt.navigation.compose.hiltViewModel(),
    getExplorationModeUseCase: GetExplorationModeUseCase = GetExplorationModeUseCase()
) {
    val explorationMissions by viewModel.explorationMissions.collectAsState()

    // Each mission goes through the use case once per filter, so twice per recomposition. A
    // mission whose mode is neither INTERACTIVE nor IDLE lands in neither list and is not shown.
    val interactiveMissions = explorationMissions.filter {
        getExplorationModeUseCase(it) == ExplorationMode.INTERACTIVE
    }

    val idleMissions = explorationMissions.filter {
        getExplorationModeUseCase(it) == ExplorationMode.IDLE
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Active Missions (Interactive Mode)
        if (interactiveMissions.isNotEmpty()) {
            item {
                Text(
                    text = "🔄 Active Explorations",
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            // Every monitor shares the view model this screen was given.
            items(interactiveMissions) { mission ->
                InteractiveExplorationMonitor(
                    mission = mission,
                    viewModel = viewModel
                )
            }
        }

        // Idle Missions
        if (idleMissions.isNotEmpty()) {
            // The paused section always comes after the active one when both have entries.
            item {
                Text(
                    text = "⏸ Paused Explorations",
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            items(idleMissions) { mission ->
                IdleExplorationCard(
                    mission = mission,
                    onClick = { Timber.d("Idle mission clicked: ${mission.id}") }
                )
            }
        }

        // Empty state
        if (interactiveMissions.isEmpty() && idleMissions.isEmpty()) {
            // This checks the filtered lists, not explorationMissions itself. For example, three
            // missions that are all in some other mode still produce this placeholder.
            item {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "No active explorations",
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

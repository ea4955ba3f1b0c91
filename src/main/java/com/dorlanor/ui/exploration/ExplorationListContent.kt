/*
 * Builds the exploration screen's lazy list and acts as a function applied to a LazyListScope,
 * reading each State's current value at the moment it is invoked. Sections are emitted in a fixed
 * order: ongoing missions, pending-claim reports, available units, the location picker, the
 * duration tiers and the start button. Mission and report clicks forward ids through the
 * callbacks, and the view model is handed to child items.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationMode
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.usecase.GetExplorationModeUseCase

/**
 * Conteúdo da lista da tela de exploração: missões, relatórios pendentes,
 * unidades disponíveis e seções por nível desbloqueado.
 */
internal class ExplorationListContent(
    private val explorationMissions: State<List<ExplorationMission>>,
    private val onMissionClick: (String) -> Unit,
    private val pendingClaimReports: State<List<ExplorationMission>>,
    private val onReportClick: (String) -> Unit,
    private val availableUnits: State<List<MilitaryUnit>>,
    private val uiState: State<ExplorationUiState>,
    private val viewModel: ExplorationViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        if (explorationMissions.value.isNotEmpty()) {
            item(content = OngoingTasksTitle)
            // Item lambdas index into this captured list, the same one that sized the items, so a
            // later change to the state cannot push an index out of range.
            val missions = explorationMissions.value
            items(missions.size) { index ->
                val mission = missions[index]
                // Interactive missions (tiers 1-2) show their live events under the card.
                if (GetExplorationModeUseCase()(mission) == ExplorationMode.INTERACTIVE) {
                    InteractiveExplorationMonitor(mission, viewModel = viewModel, onClick = { onMissionClick(mission.id) })
                } else {
                    // The mission content is built over the whole list and then called with the
                    // index, so it renders only this one entry.
                    MissionItemContent(missions) { m -> onMissionClick(m.id) }(this, index)
                }
                // The instant-complete button follows every mission, whether it is interactive or
                // not.
                InstantCompleteButton(mission) { viewModel.showInstantCompleteDialog(mission.id) }
            }
        }
        if (pendingClaimReports.value.isNotEmpty()) {
            item { pendingClaimHeader(pendingClaimReports) }
            items(pendingClaimReports.value) { report ->
                val onReport = remember(onReportClick, report) { reportAction(onReportClick, report) }
                PendingReportCard(report, onReport)
            }
        }
        // The title appears even when no units are available, and the empty-state text then
        // follows it.
        item(content = SelectUnitTitle)
        if (availableUnits.value.isEmpty()) {
            item(content = NoAvailableUnitsText)
        } else {
            val units = availableUnits.value
            items(units.size) { index ->
                UnitItemContent(units, uiState, viewModel)(this, index)
            }
        }
        item(content = SelectLocationTitle)
        item { explorationItem5(uiState, viewModel) }
        // With no unlocked tiers, the duration title, tier selector and tier info are all skipped,
        // and the list goes straight from the location picker to the button.
        if (uiState.value.unlockedTiers.isNotEmpty()) {
            item(content = SelectDurationTitle)
            item { UnlockedTiersItem(uiState, viewModel)(this) }
            item { TierInfoItem(uiState)(this) }
        }
        // The start button is always the last item.
        item { ExplorationButtonItem(uiState, viewModel)(this) }
    }
}

/*
 * Closed set of exploration screen actions; because the class is sealed, a when over it can cover
 * all six cases without an else branch.
 */
package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.ExplorationSiteType

sealed class ExplorationUiEvent {
    data class SelectSite(val siteType: ExplorationSiteType) : ExplorationUiEvent()
    data class SelectUnit(val unitId: String) : ExplorationUiEvent()
    data class ViewMissionDetail(val missionId: String) : ExplorationUiEvent()
    /**
     * Actions without a payload are singleton objects.
     */
    object DispatchMission : ExplorationUiEvent()
    object ClearSelection : ExplorationUiEvent()
    object RefreshData : ExplorationUiEvent()
}

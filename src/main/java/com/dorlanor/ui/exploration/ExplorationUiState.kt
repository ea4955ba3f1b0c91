/*
 * Immutable snapshot of the exploration screen; every field has a default, so the no-argument
 * constructor gives the starting state.
 */
package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier

data class ExplorationUiState(
    val isLoading: Boolean = false,
    val selectedUnitId: String? = null,
    val selectedSiteType: ExplorationSiteType? = null,
    val selectedTier: ExplorationTier = ExplorationTier.TIER_2,
    val unlockedTiers: List<ExplorationTier> = emptyList(),
    val gemBalance: Long = 0,
    val showInstantCompleteDialog: String? = null,
    val error: String? = null,
    val success: String? = null,
    val viewingMissionId: String? = null
)

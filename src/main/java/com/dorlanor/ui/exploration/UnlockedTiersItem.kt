/*
 * Shows the tier selector as a lazy-list item. The unlocked tiers and current selection come from
 * the shared UI state, and picks reach the view model through TierSelectionHandler.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class UnlockedTiersItem(
    private val uiState: State<ExplorationUiState>,
    private val viewModel: ExplorationViewModel,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        ExplorationTierSelector(
            unlockedTiers = uiState.value.unlockedTiers,
            selectedTier = uiState.value.selectedTier,
            onTierSelected = TierSelectionHandler(viewModel),
        )
    }
}

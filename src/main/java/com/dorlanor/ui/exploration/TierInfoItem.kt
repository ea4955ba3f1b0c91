/*
 * Shows tier details for the currently selected tier as a lazy-list item, reading the shared UI
 * state on each composition.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TierInfoItem(
    private val uiState: State<ExplorationUiState>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        TierInfoDisplay(selectedTier = uiState.value.selectedTier)
    }
}

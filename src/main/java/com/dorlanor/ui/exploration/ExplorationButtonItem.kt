/*
 * Renders a lazy-list item holding a full-width dispatch button framed by 16dp spacers. It reads
 * the shared UI state on each composition and hands clicks to the view model through
 * DispatchExplorationAction.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ExplorationButtonItem(
    private val uiState: State<ExplorationUiState>,
    private val viewModel: ExplorationViewModel,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Spacer(Modifier.height(16.dp))

        // Dispatch needs both a unit and a site type chosen
        val canDispatch = uiState.value.selectedUnitId != null && uiState.value.selectedSiteType != null
        // Reading uiState.value subscribes this item to state changes, so enabled follows the
        // selections. A new DispatchExplorationAction is built on every recomposition, and a
        // disabled button never fires it.
        Button(
            onClick = DispatchExplorationAction(viewModel),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            enabled = canDispatch,
        ) {
            Text("⚔️ 派遣探索")
        }

        Spacer(Modifier.height(16.dp))
    }
}

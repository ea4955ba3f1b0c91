/*
 * Renders the military unit at a lazy-list index as a selectable row. The row is marked selected
 * when its id equals selectedUnitId in the UI state.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dorlanor.domain.model.MilitaryUnit

class UnitItemContent(
    private val items: kotlin.collections.List<MilitaryUnit>,
    private val uiState: State<ExplorationUiState>,
    private val viewModel: ExplorationViewModel,
) : @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val unit = items[index]
        UnitSelectionItem(
            unit = unit,
            isSelected = uiState.value.selectedUnitId == unit.id,
            onClick = UnitClickAction(viewModel, unit),
        )
    }
}

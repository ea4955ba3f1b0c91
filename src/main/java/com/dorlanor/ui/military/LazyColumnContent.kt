package com.dorlanor.ui.military

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.common.ResourceBar

/**
 * Scrollable content for the military screen: the resource bar header
 * followed by the list of military units.
 */
private class LazyColumnContent(
    private val resources: State<Map<ResourceType, Int>>,
    private val uiState: State<MilitaryListUiState>,
    private val viewModel: MilitaryViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Header occupies the first list slot, so unit rows start at position one.
        lazyColumn.item {
            ResourceBar(
                resources = resources.value,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }
        // Read once per invocation, so every row indexes the same list that sized items.
        val militaryUnits = uiState.value.militaryUnits
        lazyColumn.items(militaryUnits.size) { index ->
            val item = militaryUnits[index]
            // Selection is looked up by id in the latest selectedUnits on each row composition.
            MilitaryUnitItem(
                unit = item,
                onEquipClick = { viewModel.onEvent(MilitaryUiEvent.EquipUnit(it)) },
                onTreatClick = { viewModel.onEvent(MilitaryUiEvent.TreatUnit(it)) },
                onToggleSelection = { viewModel.onEvent(MilitaryUiEvent.ToggleUnitSelection(it)) },
                isSelected = uiState.value.selectedUnits.contains(item.id)
            )
        }
    }
}

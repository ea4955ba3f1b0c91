/*
 * Adds lazy list entries that draw unit rows and pass their equip, treat and selection clicks to
 * the view model as events.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.common.ResourceBar

/**
 * Scrollable content for the military screen: the resource bar header
 * followed by the list of military units.
 */
fun LazyListScope.militaryUnitItems(
    militaryUnits: List<MilitaryUnitItem>,
    resources: Map<ResourceType, Int>,
    viewModel: MilitaryViewModel
) {
    // The resource header is a single entry placed before every unit row, so it still shows when
    // the unit list is empty.
    item {
        ResourceBar(
            resources = resources,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
    // No key is given, so Compose identifies each row by its position in the list.
    items(militaryUnits.size) { index ->
        val item = militaryUnits[index]
        // Each row collects uiState on its own, so a change in selection recomposes the row; it is
        // selected when its id is in selectedUnits.
        MilitaryUnitItem(
            unit = item,
            onEquipClick = { viewModel.onEvent(MilitaryUiEvent.EquipUnit(it)) },
            onTreatClick = { viewModel.onEvent(MilitaryUiEvent.TreatUnit(it)) },
            onSelectionToggle = { viewModel.onEvent(MilitaryUiEvent.ToggleUnitSelection(it)) },
            isSelected = viewModel.uiState.collectAsState().value.selectedUnits.contains(item.id)
        )
    }
}

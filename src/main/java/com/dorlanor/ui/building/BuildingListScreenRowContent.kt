/*
 * Renders a row's contents in order: a label with the building count when the UI state is Success,
 * then a weighted spacer, then an optional back button. The state is read through State.value
 * during composition, so each change to it recomposes this content; other state variants show no
 * label.
 */
package com.dorlanor.ui.building

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BuildingListScreenRowContent(
    private val onNavigateBack: (() -> Unit)?,
    private val uiState: State<BuildingUiState>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            (uiState.value as? BuildingUiState.Success)?.let { s ->
                Text(text = "建筑：" + s.buildings.size, modifier = Modifier.padding(start = 16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }

            // A weight of 1 takes all leftover width, pushing the back button to the row's end.
            Spacer(Modifier.weight(1.0f))

            // A null callback draws no button, leaving the spacer trailing.
            if (onNavigateBack != null) IconButton(onClick = onNavigateBack, modifier = Modifier.padding(end = 8.dp), content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) })
        }
    }
}

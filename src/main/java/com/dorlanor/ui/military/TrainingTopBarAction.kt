/*
 * Top bar button that sends ShowTrainingDialog to the view model when clicked; it can only be
 * called inside a RowScope.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.TrainingTopBarAction(viewModel: MilitaryViewModel) {
    IconButton(
        onClick = { viewModel.onEvent(MilitaryUiEvent.ShowTrainingDialog) }
    ) {
    }
}

/*
 * Calls the view model's hideTutorial once, when this composable first enters composition.
 */
package com.dorlanor.ui.exploration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun hideTutorialOnExit(viewModel: ExplorationViewModel) {
    LaunchedEffect(Unit) {
        viewModel.hideTutorial()
    }
}

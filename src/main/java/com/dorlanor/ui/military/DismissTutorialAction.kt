/*
 * Closes the tutorial as a no-argument callback. It resets the shared Compose states for
 * visibility, step and checkbox. It calls hideTutorial in a coroutine only when "don't show again"
 * is ticked.
 */
package com.dorlanor.ui.military

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissTutorialAction(
    private val coroutineScope: CoroutineScope,
    private val dontShowAgainChecked: MutableState<Boolean>,
    private val viewModel: MilitaryViewModel,
    private val showTutorial: MutableState<Boolean>,
    private val currentTutorialStep: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (dontShowAgainChecked.value) {
            // launch returns at once, so the resets below do not wait for hideTutorial to finish.
            coroutineScope.launch {
                viewModel.hideTutorial()
            }
        }
        showTutorial.value = false
        currentTutorialStep.intValue = 0
        dontShowAgainChecked.value = false
    }
}

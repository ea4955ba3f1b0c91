/*
 * Moves the military tutorial forward one step. Past the last entry of militaryTutorialSteps, it
 * closes the tutorial with the same reset as DismissTutorialAction.
 */
package com.dorlanor.ui.military

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.dorlanor.ui.common.components.militaryTutorialSteps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NextTutorialStepAction(
    private val coroutineScope: CoroutineScope,
    private val currentTutorialStep: MutableIntState,
    private val dontShowAgainChecked: MutableState<Boolean>,
    private val viewModel: MilitaryViewModel,
    private val showTutorial: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With 4 steps the index goes 0→1→2→3, and at 3 the else branch closes instead of moving
        // to 4. An empty list makes the bound -1, so the first call closes.
        if (currentTutorialStep.intValue < militaryTutorialSteps.size - 1) {
            currentTutorialStep.intValue = currentTutorialStep.intValue + 1
        } else {
            // Last step: close the tutorial the same way as dismissing it
            if (dontShowAgainChecked.value) {
                coroutineScope.launch {
                    viewModel.hideTutorial()
                }
            }
            showTutorial.value = false
            // Resetting the step and the checkbox makes a later reopening start at the first step,
            // unticked.
            currentTutorialStep.intValue = 0
            dontShowAgainChecked.value = false
        }
    }
}

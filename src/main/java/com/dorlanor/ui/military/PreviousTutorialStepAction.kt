/*
 * Moves the shared tutorial step index back by one; at 0 the call does nothing.
 */
package com.dorlanor.ui.military

import androidx.compose.runtime.MutableIntState

internal class PreviousTutorialStepAction(private val currentTutorialStep: MutableIntState) : () -> Unit {
    override fun invoke() {
        if (currentTutorialStep.intValue > 0) {
            currentTutorialStep.intValue = currentTutorialStep.intValue - 1
        }
    }
}

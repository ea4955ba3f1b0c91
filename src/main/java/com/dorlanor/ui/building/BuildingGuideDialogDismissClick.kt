/*
 * Click handler for closing the guide dialog: it reads the current dontShowAgain value, then calls
 * onDismiss exactly once either way.
 */
package com.dorlanor.ui.building

import androidx.compose.runtime.MutableState

class BuildingGuideDialogDismissClick(private val onDismiss: () -> Unit, private val dontShowAgain: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val safeDontShowAgain = dontShowAgain.value
        if (safeDontShowAgain) {
            onDismiss()
        } else {
            onDismiss()
        }
    }
}

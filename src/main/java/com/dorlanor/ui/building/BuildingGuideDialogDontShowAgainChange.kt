/*
 * Checkbox change handler that writes each new checked value straight into the supplied
 * dontShowAgain state.
 */
package com.dorlanor.ui.building

import androidx.compose.runtime.MutableState

class BuildingGuideDialogDontShowAgainChange(private val dontShowAgain: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        dontShowAgain.value = checked
    }
}

package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.ui.settings.SettingsViewModel

/**
 * Used as the log export dialog's onDismiss, so closing it also clears the view model state.
 */
class ResetLogExportDialog(private val settingsViewModel: SettingsViewModel, private val showLogExport: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Hide the dialog and reset the view model state
        showLogExport.value = false
        settingsViewModel.resetState()
    }

}

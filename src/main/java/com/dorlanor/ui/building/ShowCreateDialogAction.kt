/*
 * Opens the create dialog by setting its shared boolean state to true.
 */
package com.dorlanor.ui.building

import androidx.compose.runtime.MutableState

internal class ShowCreateDialogAction(
    private val showCreateDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showCreateDialog.value = true
    }
}

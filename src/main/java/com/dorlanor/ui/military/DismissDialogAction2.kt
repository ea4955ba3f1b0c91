/*
 * Wraps the view model as a no-argument callback that sends DismissDialog.
 */
package com.dorlanor.ui.military

/** Dismisses the dialog. */
private class DismissDialogAction2(
    private val viewModel: MilitaryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(MilitaryUiEvent.DismissDialog)
    }
}

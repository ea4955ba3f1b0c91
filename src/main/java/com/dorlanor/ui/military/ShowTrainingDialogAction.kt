/*
 * Wraps the view model as a no-argument callback that posts the ShowTrainingDialog event.
 */
package com.dorlanor.ui.military

/** Opens the training dialog. */
private class ShowTrainingDialogAction(
    private val viewModel: MilitaryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(MilitaryUiEvent.ShowTrainingDialog)
    }
}

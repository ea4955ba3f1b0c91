/*
 * Wraps the view model's tiered exploration dispatch as a no-argument callback.
 */
package com.dorlanor.ui.exploration

internal class DispatchExplorationAction(
    private val viewModel: ExplorationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatchExplorationWithTier()
    }
}

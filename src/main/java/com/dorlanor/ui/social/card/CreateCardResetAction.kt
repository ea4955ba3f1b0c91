/*
 * Create-card callback that calls CardViewModel.reset with no arguments or checks.
 */
package com.dorlanor.ui.social.card

internal class CreateCardResetAction(
    private val viewModel: CardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.reset()
    }
}

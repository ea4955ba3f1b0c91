/*
 * View-card callback that calls CardViewModel.reset with no arguments or checks.
 */
package com.dorlanor.ui.social.card

internal class ViewCardClearAction(
    private val viewModel: CardViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.reset()
    }
}

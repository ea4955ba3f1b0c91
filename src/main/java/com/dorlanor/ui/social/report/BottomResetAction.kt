/*
 * Zero-argument callback that puts the report view model's state back to Idle.
 */
package com.dorlanor.ui.social.report


internal class BottomResetAction(
    private val viewModel: ReportViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reset()
    }
}

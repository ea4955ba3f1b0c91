package com.dorlanor.ui.social.report

import kotlin.jvm.functions.Function0

/**
 * Sets screen state back to Idle, clearing any exported or imported result.
 */
internal class BottomResetAction(
    private val viewModel: ReportViewModel,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.reset()
    }
}

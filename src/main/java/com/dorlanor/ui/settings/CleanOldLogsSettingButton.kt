/*
 * Renders one settings button whose click calls the view model's cleanOldLogs; only the label
 * states the thirty-day cutoff.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable

private class CleanOldLogsSettingButton(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingButton("清理旧日志", "删除30天以前的日志以释放空间", { viewModel.cleanOldLogs() })
    }
}

package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class CleanOldLogsSettingButton(
    private val viewModel: SettingsViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The 30-day cutoff here is text only; the deletion rule lives in viewModel.cleanOldLogs.
        SettingButton("清理旧日志", "删除30天以前的日志以释放空间", { viewModel.cleanOldLogs() })
    }
}

package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class LogExportSettingButton(
    private val onShowLogExport: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The 30-day range is only label text; the export itself is decided by onShowLogExport.
        SettingButton("导出系统日志", "导出最近30天的日志用于问题诊断", onShowLogExport)
    }
}

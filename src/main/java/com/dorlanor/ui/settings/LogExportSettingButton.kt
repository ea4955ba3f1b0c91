/*
 * Renders one settings button for exporting logs; clicking it only invokes the caller's
 * onShowLogExport callback.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.Composable

private class LogExportSettingButton(
    private val onShowLogExport: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingButton("导出系统日志", "导出最近30天的日志用于问题诊断", onShowLogExport)
    }
}

/*
 * Renders the backup section: a status row, then backup and restore buttons, separated by 8 dp
 * spacers. The buttons do no file work themselves; each only asks the view model to show its
 * dialog.
 */
package com.dorlanor.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlanor.util.backup.BackupReminderManager

private class BackupSettingItems(
    private val context: Context,
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one manager across recompositions instead of constructing a new one each
        // time.
        val backupReminderManager = remember { BackupReminderManager(context) }
        // Keyed on the manager, so the status text is computed once and not refreshed on
        // recomposition; it is recomputed only if the manager instance changes.
        val backupStatusInfo = remember(backupReminderManager) { backupReminderManager.getBackupStatusInfo() }
        SettingItem("备份状态", backupStatusInfo)
        Spacer(modifier = Modifier.height(8.dp))
        SettingButton(
            label = "备份数据",
            description = "备份游戏数据（资源、建筑）到文件",
            onClick = { viewModel.showBackupDialog() }
        )
        Spacer(modifier = Modifier.height(8.dp))
        SettingButton(
            label = "恢复数据",
            description = "从备份文件恢复游戏数据",
            onClick = { viewModel.showRestoreDialog() }
        )
    }
}

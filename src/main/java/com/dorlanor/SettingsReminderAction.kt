/*
 * Callback that hides the backup reminder, dismisses it through backupReminderManager, then opens
 * the settings route; it repeats DismissReminderAction's two steps and adds navigation last.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dorlanor.util.backup.BackupReminderManager

private class SettingsReminderAction(
    private val backupReminderManager: BackupReminderManager,
    private val navController: NavHostController,
    private val showBackupReminder: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowBackupReminder(showBackupReminder, false)
        backupReminderManager.dismissReminder()
        navController.navigate("settings")
    }
}

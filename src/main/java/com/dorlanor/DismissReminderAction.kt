/*
 * Callback that first hides the backup reminder by setting showBackupReminder to false, then tells
 * backupReminderManager to dismiss it.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState
import com.dorlanor.util.backup.BackupReminderManager

private class DismissReminderAction(
    private val backupReminderManager: BackupReminderManager,
    private val showBackupReminder: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowBackupReminder(showBackupReminder, false)
        backupReminderManager.dismissReminder()
    }
}

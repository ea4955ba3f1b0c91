/*
 * Lists each state of the settings screen as a subtype of one sealed class, so a `when` over it
 * can cover every case without an else branch. Progress and dialog states are objects with no
 * data, while success and error states carry their results.
 */
package com.dorlanor.ui.settings

import java.io.File

sealed class SettingsUiState {
    data object Idle : SettingsUiState()
    data object Exporting : SettingsUiState()
    data class ExportSuccess(val file: File, val logCount: Int) : SettingsUiState()
    data class Error(val message: String) : SettingsUiState()
    data object NoLogs : SettingsUiState()
    data object Cleaning : SettingsUiState()
    /**
     * Carries both how many logs were deleted and how many remain.
     */
    data class CleanSuccess(val deletedCount: Int, val remainingCount: Int) : SettingsUiState()

    // Guide preference states
    data object ResettingGuides : SettingsUiState()
    data class ResetGuidesSuccess(val resetCount: Int) : SettingsUiState()

    // Backup/Restore states
    data object ShowBackupDialog : SettingsUiState()
    data object BackingUp : SettingsUiState()
    data class BackupSuccess(val file: File, val details: String) : SettingsUiState()

    data object ShowRestoreDialog : SettingsUiState()
    data object Restoring : SettingsUiState()
    data class RestoreSuccess(val details: String) : SettingsUiState()
}

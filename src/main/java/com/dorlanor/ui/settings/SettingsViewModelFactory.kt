/*
 * Builds a SettingsViewModel from the five use cases and the account-id function held by this
 * factory, passing them on unchanged. Any class that cannot receive a SettingsViewModel makes the
 * factory throw. The account id is passed as a function rather than a value.
 */
package com.dorlanor.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.RestoreGameDataUseCase

/**
 * Factory for creating SettingsViewModel instances
 */
class SettingsViewModelFactory(
    private val exportLogs: ExportLogsUseCase,
    private val cleanOldLogs: CleanOldLogsUseCase,
    private val manageGuidePreference: ManageGuidePreferenceUseCase,
    private val backupGameData: BackupGameDataUseCase,
    private val restoreGameData: RestoreGameDataUseCase,
    private val getCurrentAccountId: () -> String?
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast to T holds because it only runs after the check below shows T is
     * SettingsViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for SettingsViewModel itself and also for a supertype such as ViewModel.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            return SettingsViewModel(
                exportLogs, cleanOldLogs, manageGuidePreference,
                backupGameData, restoreGameData, getCurrentAccountId
            ) as T
        }
        // Reached for any other class, such as an unrelated ViewModel subclass.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

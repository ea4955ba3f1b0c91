/*
 * Runs the settings screen's log, guide and backup actions and reports their progress through one
 * observable state. Each long action launches a coroutine in viewModelScope, sets an in-progress
 * state, runs its use case on Dispatchers.IO, then maps the returned Result to a success, no-logs
 * or error state. Every action writes the same _uiState, so when actions overlap, the one that
 * finishes last sets the visible state. Guide reset, backup and restore read the current account
 * id first and end with an error when it is null. Exceptions thrown outside the returned Result
 * are caught and reported with the same message prefix as a Result failure.
 */
package com.dorlanor.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.RestoreGameDataUseCase
import com.dorlanor.domain.usecase.RestoreOptions
import com.dorlanor.util.backup.BackupReminderManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 设置 ViewModel
 * 处理日志导出、清理和其他设置相关操作
 */
class SettingsViewModel(
    private val exportLogs: ExportLogsUseCase,
    private val cleanOldLogs: CleanOldLogsUseCase,
    private val manageGuidePreference: ManageGuidePreferenceUseCase,
    private val backupGameData: BackupGameDataUseCase,
    private val restoreGameData: RestoreGameDataUseCase,
    private val getCurrentAccountId: () -> String?
) : ViewModel() {

    /**
     * Only this class writes the state, while the UI observes the read-only uiState below. It
     * starts as Idle and goes back to Idle only through resetState.
     */
    private val _uiState = MutableStateFlow<SettingsUiState>(SettingsUiState.Idle)
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * 导出日志到外部存储
     *
     * @param context Context（用于获取外部存储目录）
     * @param daysToExport 导出最近N天的日志
     */
    fun exportLogs(context: android.content.Context, daysToExport: Int = 30) {
        // Work runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Exporting
        // is shown before any file work starts.
        viewModelScope.launch {
            _uiState.value = SettingsUiState.Exporting

            // The try block covers directory creation, file naming and the use case call, so a
            // failure in any of them ends in the catch block below rather than in onFailure.
            try {
                // 获取外部存储目录（应用专属，无需权限）
                val externalDir = context.getExternalFilesDir(null)
                val logsDir = File(externalDir, "logs")

                // 创建目录
                logsDir.mkdirs()

                // 生成文件名：doomsday_fortress_logs_YYYYMMDD_HHMMSS.txt
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(Date())
                // The timestamp has second resolution, so exports made in different seconds get
                // distinct names in the same logs folder.
                val outputFile = File(logsDir, "doomsday_fortress_logs_$timestamp.txt")

                // 执行导出
                val result = withContext(Dispatchers.IO) {
                    // The named outputFile argument does not fit this class's own
                    // exportLogs(context, daysToExport), so the call goes to the use case property
                    // instead.
                    exportLogs(
                        outputFile = outputFile,
                        daysToExport = daysToExport
                    )
                }

                // Both callbacks run after withContext returns, back on the coroutine's original
                // dispatcher, so the state is set there and not on the IO thread.
                result.onSuccess { file ->
                    // Count logs from file for UI display
                    val logCount = getLogCountFromFile(file)
                    // logCount comes from reading the exported file again, not from the use case
                    // result. That read runs outside withContext(Dispatchers.IO).
                    _uiState.value = SettingsUiState.ExportSuccess(
                        file = file,
                        logCount = logCount
                    )
                }.onFailure { error ->
                    if (error is ExportLogsUseCase.NoLogsException) {
                        // A NoLogsException is shown as NoLogs, not as an error, so the UI can
                        // tell an empty export apart from a failed one.
                        _uiState.value = SettingsUiState.NoLogs
                    } else {
                        _uiState.value = SettingsUiState.Error(
                            message = "导出日志失败: ${error.message}"
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception thrown outside the Result, for example while building the output
                // path, gets the same message prefix as a Result failure.
                _uiState.value = SettingsUiState.Error(
                    message = "导出日志失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 清理旧日志
     *
     * @param retentionDays 保留最近N天的日志
     */
    fun cleanOldLogs(retentionDays: Int = 30) {
        // Same sequence as the export: show an in-progress state, do the work on IO, then map the
        // Result to a state.
        viewModelScope.launch {
            _uiState.value = SettingsUiState.Cleaning

            try {
                val result = withContext(Dispatchers.IO) {
                    // Explicit invoke: a plain call would resolve to this member function instead of the use case
                    cleanOldLogs.invoke(retentionDays)
                }

                // The deleted and remaining counts are passed on unchanged from the use case's
                // cleanup result.
                result.onSuccess { cleanupResult ->
                    _uiState.value = SettingsUiState.CleanSuccess(
                        deletedCount = cleanupResult.deletedCount,
                        remainingCount = cleanupResult.remainingCount
                    )
                }.onFailure { error ->
                    _uiState.value = SettingsUiState.Error(
                        message = "清理日志失败: ${error.message}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = SettingsUiState.Error(
                    message = "清理日志失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 重置所有引导
     *
     * 清除当前账户的所有引导标记，允许玩家重新查看所有首次引导
     */
    fun resetAllGuides() {
        viewModelScope.launch {
            _uiState.value = SettingsUiState.ResettingGuides

            try {
                // 获取当前账户ID
                val accountId = getCurrentAccountId()
                // If there is no account, the error replaces ResettingGuides. return@launch ends
                // only this coroutine, and the use case is never called.
                if (accountId == null) {
                    _uiState.value = SettingsUiState.Error(
                        message = "未找到当前账户，请先登录"
                    )
                    return@launch
                }

                val result = withContext(Dispatchers.IO) {
                    // The Int in a successful result is shown as resetCount without further
                    // checks.
                    manageGuidePreference.resetAllGuides(accountId)
                }

                result.onSuccess { count ->
                    _uiState.value = SettingsUiState.ResetGuidesSuccess(
                        resetCount = count
                    )
                }.onFailure { error ->
                    _uiState.value = SettingsUiState.Error(
                        message = "重置引导失败: ${error.message}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = SettingsUiState.Error(
                    message = "重置引导失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 显示备份对话框
     */
    fun showBackupDialog() {
        // The dialog states are set at once, with no coroutine, and replace whatever state is
        // current. A coroutine that is still running will later overwrite them.
        _uiState.value = SettingsUiState.ShowBackupDialog
    }

    /**
     * 显示恢复对话框
     */
    fun showRestoreDialog() {
        _uiState.value = SettingsUiState.ShowRestoreDialog
    }

    /**
     * 备份游戏数据
     *
     * @param context 应用 Context
     */
    fun backupGameData(context: android.content.Context) {
        viewModelScope.launch {
            _uiState.value = SettingsUiState.BackingUp

            try {
                val accountId = getCurrentAccountId()
                if (accountId == null) {
                    _uiState.value = SettingsUiState.Error(
                        message = "未找到当前账户，请先登录"
                    )
                    return@launch
                }

                // 生成输出文件路径
                val externalDir = context.getExternalFilesDir(null)
                // Backups go to their own backups folder, next to the logs folder used by the
                // export, under the same external files directory.
                val backupsDir = File(externalDir, "backups")
                backupsDir.mkdirs()

                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    .format(Date())
                val outputFile = File(backupsDir, "doomsday_fortress_backup_$timestamp.json")

                // 执行备份
                val result = withContext(Dispatchers.IO) {
                    // As with the export, the named accountId and outputFile arguments send this
                    // call to the use case and not to this method.
                    backupGameData(
                        context = context,
                        accountId = accountId,
                        outputFile = outputFile
                    )
                }

                // The details text is built here from the use case result, so the UI receives a
                // ready-made string, not the structured counts.
                result.onSuccess { backupResult ->
                    val message = buildString {
                        // metadata.timestamp is passed to Date(Long), which takes it as epoch
                        // milliseconds, and it is printed with Date's default toString format.
                        appendLine("备份时间: ${java.util.Date(backupResult.metadata.timestamp)}")
                        appendLine("应用版本: ${backupResult.metadata.appVersion}")
                        appendLine()
                        appendLine("备份数据:")
                        appendLine("• 资源: ${backupResult.details.resourcesCount} 项")
                        appendLine("• 建筑: ${backupResult.details.buildingsCount} 项")
                        appendLine()
                        appendLine("文件大小: ${formatFileSize(backupResult.fileSize)}")
                        appendLine("耗时: ${backupResult.duration}ms")
                    }

                    // The success state is set before the reminder is recorded. If recordBackup
                    // throws, the catch block replaces BackupSuccess with an Error even though the
                    // backup file was already written.
                    _uiState.value = SettingsUiState.BackupSuccess(
                        file = backupResult.outputFile,
                        details = message
                    )

                    // 记录备份成功
                    BackupReminderManager(context).recordBackup()
                }.onFailure { error ->
                    _uiState.value = SettingsUiState.Error(
                        message = "备份失败: ${error.message}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = SettingsUiState.Error(
                    message = "备份失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 恢复游戏数据
     *
     * @param context 应用 Context
     * @param file 备份文件
     */
    fun restoreGameData(context: android.content.Context, file: File) {
        viewModelScope.launch {
            // The restore is given the backup file chosen by the caller, and the account check
            // runs before any restore options are built.
            _uiState.value = SettingsUiState.Restoring

            try {
                val accountId = getCurrentAccountId()
                if (accountId == null) {
                    _uiState.value = SettingsUiState.Error(
                        message = "未找到当前账户，请先登录"
                    )
                    return@launch
                }

                // The saved values replace the current ones (every account already has every
                // resource and building row), and a backup of the current state is made first.
                val options = RestoreOptions(
                    overwriteExisting = true,  // 用备份中的数值覆盖当前数据
                    createBackup = true  // 恢复前创建当前状态备份
                )

                val result = withContext(Dispatchers.IO) {
                    // The named backupFile and options arguments send this call to the use case
                    // and not to this method.
                    restoreGameData(
                        context = context,
                        accountId = accountId,
                        backupFile = file,
                        options = options
                    )
                }

                result.onSuccess { restoreResult ->
                    val message = buildString {
                        appendLine("备份时间: ${java.util.Date(restoreResult.metadata.timestamp)}")
                        appendLine("备份版本: ${restoreResult.metadata.appVersion}")
                        appendLine()
                        appendLine("恢复数据:")
                        appendLine("• 资源: ${restoreResult.details.resourcesRestored} 项")
                        appendLine("• 建筑: ${restoreResult.details.buildingsRestored} 项")
                        appendLine()
                        appendLine("耗时: ${restoreResult.duration}ms")

                        // The warnings section is added only when the use case reported warnings,
                        // so a clean restore shows no empty heading.
                        if (restoreResult.warnings.isNotEmpty()) {
                            appendLine()
                            appendLine("警告:")
                            restoreResult.warnings.forEach { warning ->
                                appendLine("• $warning")
                            }
                        }
                    }

                    // Unlike BackupSuccess, RestoreSuccess carries only the details text and no
                    // file.
                    _uiState.value = SettingsUiState.RestoreSuccess(
                        details = message
                    )
                }.onFailure { error ->
                    _uiState.value = SettingsUiState.Error(
                        message = "恢复失败: ${error.message}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = SettingsUiState.Error(
                    message = "恢复失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(bytes: Long): String {
        // Integer division rounds down at each unit: 1023 gives "1023 B", 1536 gives "1 KB", and
        // 5,000,000 gives "4 MB" because 5,000,000 / 1,048,576 is about 4.77.
        return when {
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> "${bytes / 1024} KB"
            // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an Int. It is widened to
            // Long when compared with bytes.
            bytes < 1024 * 1024 * 1024 -> "${bytes / (1024 * 1024)} MB"
            else -> "${bytes / (1024 * 1024 * 1024)} GB"
        }
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // The UI calls this after handling a result, so that the same success or error state is
        // not acted on twice.
        _uiState.value = SettingsUiState.Idle
    }

    /**
     * 从文件中计算日志数量
     */
    private fun getLogCountFromFile(file: File): Int {
        // The file is read whole into memory before its lines are counted.
        return try {
            val content = file.readText()
            // Only the header line of each entry ("[time] [LEVEL] [CATEGORY]") is counted. A read
            // failure yields 0, so a successful export still reports success instead of turning
            // into an error.
            content.lines().count { it.startsWith("[") && it.contains("] [") }
        } catch (e: Exception) {
            // Any read failure is reported as a count of zero and is not passed on.
            0
        }
    }
}

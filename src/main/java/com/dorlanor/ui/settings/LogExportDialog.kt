/*
 * Shows a dialog that, when it first enters composition, writes one log entry recording the export
 * request and asks the settings view model to export logs with daysToExport = 30. It then renders
 * whatever the view model's uiState stream currently reports. Idle and Exporting show a bare
 * progress dialog. ExportSuccess shows the file path and entry count with Share and Done actions.
 * NoLogs and Error show a one-button alert. Sharing hands the exported file to other apps through
 * a FileProvider content URI. When the caller passes no view model, a factory builds one from
 * repositories and use cases held on the application object.
 */
package com.dorlanor.ui.settings

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.model.LogCategory
import com.dorlanor.domain.model.LogLevel
import com.dorlanor.domain.model.SystemLog
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig
import java.io.File

/**
 * 日志导出对话框
 * 复用已有ViewModel和导出逻辑
 */
@Composable
fun LogExportDialog(
    onDismiss: () -> Unit = {},
    viewModel: SettingsViewModel = viewModel(factory = createSettingsViewModelFactoryForDialog())
) {
    val context = LocalContext.current
    // Each new uiState value recomposes the dialog and selects a different branch of the when
    // below.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the log write and the export run once each time the dialog enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // 触发导出 - 使用相同的应用上下文获取Repository
        try {
            // The cast and the repository write are both inside the try. Any exception here,
            // including a failed cast, is swallowed, and the export call below still runs.
            val app = context.applicationContext as DorlaNorApp
            // Only the export request itself is logged, stamped now.
            val logs = listOf(
                SystemLog(
                    "",
                    System.currentTimeMillis(),
                    LogLevel.INFO,
                    LogCategory.SYSTEM,
                    "Log export requested by user",
                    null
                )
            )
            app.systemLogRepository.logBatch(logs)
        } catch (e: Exception) {
            // 写入日志失败不影响导出
        }

        // This runs after the logBatch attempt in the same coroutine, so the request entry is
        // written, or has failed, before the export starts.
        viewModel.exportLogs(context, daysToExport = 30)
    }
    
    LaunchedEffect(uiState) {
        if (uiState is SettingsUiState.ExportSuccess) {
            // 成功状态由下方对话框处理
        }
    }
    
    // Binding the state to a local lets smart casts expose file, logCount and message in the
    // branches below. Idle is drawn the same way as Exporting, so the frames drawn before the
    // effect above starts the export already show progress.
    when (val state = uiState) {
        is SettingsUiState.Idle, is SettingsUiState.Exporting -> {
            Dialog(onDismissRequest = onDismiss) {
                Column(
                    modifier = Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.height(16.dp))
                    Text("正在导出日志...")
                }
            }
        }
        
        is SettingsUiState.ExportSuccess -> {
            // The path and count come from the ExportSuccess instance itself, so this dialog needs
            // no separate copy of the result.
            AlertDialog(
                onDismissRequest = onDismiss,
                title = { Text("日志导出成功") },
                text = {
                    Column {
                        Text("日志已成功导出到：", style = MaterialTheme.typography.bodyMedium)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(state.file.absolutePath, style = MaterialTheme.typography.bodySmall)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("共导出 ${state.logCount} 条日志", style = MaterialTheme.typography.bodySmall)
                    }
                },
                confirmButton = {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Share does not close the dialog or change the view model's state, so the
                        // user can share the same file more than once.
                        WastelandButton(
                            text = "分享",
                            onClick = {
                                shareLogFile(context, state.file)
                            },
                            config = ButtonConfig.secondary(),
                            modifier = Modifier.weight(1f)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Only this button calls resetState. Every other dismiss path, including
                        // outside taps and the NoLogs and Error buttons, leaves the view model in
                        // its current state.
                        WastelandButton(
                            text = "完成",
                            onClick = {
                                viewModel.resetState()
                                onDismiss()
                            },
                            config = ButtonConfig.primary(),
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            )
        }
        
        is SettingsUiState.NoLogs -> {
            // Reached when the export finds no entries in the requested range. Both dismiss routes
            // here only call onDismiss.
            AlertDialog(
                onDismissRequest = onDismiss,
                title = { Text("无日志可导出") },
                confirmButton = {
                    WastelandButton(
                        text = "确定",
                        onClick = onDismiss,
                        config = ButtonConfig.secondary()
                    )
                },
                text = { Text("在选定时间范围内没有日志记录") }
            )
        }
        
        is SettingsUiState.Error -> {
            AlertDialog(
                onDismissRequest = onDismiss,
                title = { Text("导出失败") },
                confirmButton = {
                    WastelandButton(
                        text = "确定",
                        onClick = onDismiss,
                        config = ButtonConfig.secondary()
                    )
                },
                text = { Text(state.message) }
            )
        }
        
        else -> {
            // 其他状态不显示对话框
        }
    }
}

/**
 * 分享日志文件的辅助方法
 */
private fun shareLogFile(context: Context, file: File) {
    try {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared in the manifest whose paths cover this file. Otherwise getUriForFile throws
        // IllegalArgumentException, which the catch below only prints.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            file
        )
        
        // ACTION_SEND carries the content URI in EXTRA_STREAM. The read-grant flag lets the
        // receiving app open that URI without holding any storage permission of its own.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        
        context.startActivity(Intent.createChooser(intent, "分享日志文件"))
    } catch (e: Exception) {
        // A failure anywhere in sharing is only printed, and the user sees no message.
        e.printStackTrace()
    }
}

/**
 * 创建设置ViewModel工厂用于对话框
 */
@Composable
private fun createSettingsViewModelFactoryForDialog(): SettingsViewModelFactory {
    // Reading LocalContext is why this helper must itself be @Composable. That lets it serve as
    // the default value of the viewModel parameter.
    val context = LocalContext.current
    // Throws ClassCastException if the application is not a DorlaNorApp.
    val app = context.applicationContext as DorlaNorApp
    // The factory supplies every use case the settings view model takes, even though this dialog
    // only calls exportLogs and resetState. The account-id lambda reads the session each time it
    // is invoked, not when the factory is built.
    return SettingsViewModelFactory(
        exportLogs = ExportLogsUseCase(app.systemLogRepository),
        cleanOldLogs = CleanOldLogsUseCase(app.systemLogRepository),
        manageGuidePreference = ManageGuidePreferenceUseCase(app.userGuidePreferenceRepository),
        backupGameData = app.backupGameDataUseCase,
        restoreGameData = app.restoreGameDataUseCase,
        getCurrentAccountId = { app.sessionRepository.getCurrentSession()?.userAccount?.id }
    )
}

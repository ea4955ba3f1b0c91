/*
 * Builds the settings screen as a scrollable column of titled cards, and each card holds read-only
 * rows or buttons. A button either calls a navigation callback supplied by the caller or asks
 * SettingsViewModel to act. The view model's uiState is collected, and a `when` after the Scaffold
 * picks at most one overlay: a progress text, a result or error alert, the backup confirmation or
 * the restore file picker. Every overlay's dismiss or confirm path that does not start work calls
 * resetState. The view model comes from a factory that wraps the application's shared repositories
 * in use cases.
 */
package com.dorlanor.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.CleanHands
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.usecase.BackupGameDataUseCase
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import com.dorlanor.R
import com.dorlanor.domain.usecase.ExportLogsUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.RestoreGameDataUseCase
import com.dorlanor.ui.common.dialog.DialogStyle
import com.dorlanor.ui.common.dialog.WastelandAlertDialog
import com.dorlanor.ui.common.dialog.WastelandConfirmDialog
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.CardCondition

import java.io.File

/**
 * The navigation callbacks default to no-ops, so a host that leaves one out gets a button that
 * does nothing. The view model defaults to one obtained through createSettingsViewModelFactory,
 * and a caller can pass its own instance instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onNavigateBack: () -> Unit = {},
    onShowLogExport: () -> Unit = {},
    onShowThemePreview: () -> Unit = {},
    onShowAccountList: () -> Unit = {},
    onShowResourceExport: () -> Unit = {},
    viewModel: SettingsViewModel = viewModel(
        factory = createSettingsViewModelFactory()
    )
) {
    // This one context serves three uses: the package lookup, the external files path, and the
    // backup and restore calls made from the dialogs.
    val context = LocalContext.current
    // Each new uiState value recomposes the screen, and the `when` below turns that value into the
    // matching overlay.
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("设置") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // The package info lookup runs each time this card's content composes. A null
            // versionName is shown as an empty value.
            SettingsCard(
                title = "应用信息",
                icon = Icons.Filled.Info,
                content = {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    SettingItem(label = "版本", value = packageInfo.versionName ?: "")
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            SettingsCard(
                title = stringResource(R.string.account_switch_title),
                icon = Icons.Filled.Person,
                content = {
                    SettingButton(
                        label = stringResource(R.string.account_switch_title),
                        description = stringResource(R.string.account_switch_subtitle),
                        onClick = onShowAccountList
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The shown path points at the same "backups" folder that rememberBackupFiles scans,
            // so the location told to the user matches the one the restore picker reads. The
            // backup and restore buttons only switch the state to a dialog, and the work itself
            // starts from that dialog's confirm action.
            SettingsCard(
                title = "数据备份",
                icon = Icons.Filled.Backup,
                content = {
                    SettingItem(label = "备份位置", value = "${context.getExternalFilesDir(null)}/backups/")
                    SettingButton(
                        label = "备份数据",
                        description = "保存当前游戏数据",
                        onClick = { viewModel.showBackupDialog() }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    SettingButton(
                        label = "恢复数据",
                        description = "从备份文件恢复游戏数据",
                        onClick = { viewModel.showRestoreDialog() }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    SettingButton(
                        label = "导出/导入资源",
                        description = "将资源导出为 JSON 文件，或从文件导入",
                        onClick = onShowResourceExport
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Log export is handled entirely by the caller through onShowLogExport. Nothing here
            // touches the view model.
            SettingsCard(
                title = "日志管理",
                icon = Icons.Filled.Description,
                content = {
                    SettingButton(
                        label = "导出日志",
                        description = "查看并导出系统日志",
                        onClick = onShowLogExport
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The clean result is shown through the Cleaning and CleanSuccess branches of the
            // `when` below, not inline in this card.
            SettingsCard(
                title = "存储管理",
                icon = Icons.Filled.CleanHands,
                content = {
                    SettingButton(
                        label = "清理旧日志",
                        description = "删除过期的系统日志",
                        onClick = { viewModel.cleanOldLogs() }
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A guide reset is shown through the ResettingGuides and ResetGuidesSuccess branches
            // below. The success alert reports the count carried in that state.
            SettingsCard(
                title = "引导管理",
                icon = Icons.Filled.Lightbulb,
                content = {
                    SettingButton(
                        label = "重置引导",
                        description = "重新显示所有教程和引导提示",
                        onClick = { viewModel.resetAllGuides() }
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This card reuses the Lightbulb icon that the guide card also uses.
            SettingsCard(
                title = "主题预览",
                icon = Icons.Filled.Lightbulb,
                content = {
                    SettingButton(
                        label = "主题预览",
                        description = "查看主题组件样式",
                        onClick = onShowThemePreview
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            SettingsCard(
                title = "关于",
                icon = Icons.Filled.Settings,
                content = { SettingItem(label = "应用", value = "末日堡垒") }
            )

            // The trailing spacer keeps the last card from sitting flush against the bottom edge
            // when scrolled to the end.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The dialogs are composed outside the Scaffold's content, so they overlay the whole screen.
    // Because uiState holds one value at a time, at most one dialog shows. Binding `state` lets
    // each branch read that variant's fields, and the `else` branch shows nothing for any state
    // not listed.
    when (val state = uiState) {
        is SettingsUiState.Cleaning -> {
            // A back press or an outside tap on a progress overlay calls resetState, the same exit
            // the result dialogs use.
            Dialog(onDismissRequest = { viewModel.resetState() }) {
                Text(text = "正在清理...", color = WastelandColors.success)
            }
        }

        is SettingsUiState.CleanSuccess -> {
            // The two counts fill a two-line message. For example, deletedCount 12 and
            // remainingCount 30 give one line per count.
            WastelandAlertDialog(
                title = "清理完成",
                message = "已删除 ${state.deletedCount} 条旧日志\n剩余 ${state.remainingCount} 条日志",
                onConfirm = { viewModel.resetState() },
                confirmText = "确定",
                dialogStyle = DialogStyle.Normal
            )
        }

        is SettingsUiState.ResettingGuides -> {
            Dialog(onDismissRequest = { viewModel.resetState() }) {
                Text(text = "正在重置引导...", color = WastelandColors.success)
            }
        }

        is SettingsUiState.ResetGuidesSuccess -> {
            WastelandAlertDialog(
                title = "重置成功",
                message = "已重置 ${state.resetCount} 个引导\n所有教程和引导提示将重新显示",
                onConfirm = { viewModel.resetState() },
                confirmText = "确定",
                dialogStyle = DialogStyle.Normal
            )
        }

        is SettingsUiState.Error -> {
            // The error text from the state is shown as it is, in the Warning style.
            WastelandAlertDialog(
                title = "提示",
                message = state.message,
                onConfirm = { viewModel.resetState() },
                confirmText = "确定",
                dialogStyle = DialogStyle.Warning
            )
        }

        is SettingsUiState.ShowBackupDialog -> {
            // Confirming hands the screen's context to backupGameData. Cancelling only resets the
            // state, so nothing is written.
            BackupDialog(
                onDismiss = { viewModel.resetState() },
                onConfirm = { viewModel.backupGameData(context) }
            )
        }

        is SettingsUiState.ShowRestoreDialog -> {
            // RestoreDialog passes back the File the user tapped, and that file goes straight to
            // restoreGameData with the context.
            RestoreDialog(
                onDismiss = { viewModel.resetState() },
                onConfirm = { file -> viewModel.restoreGameData(context, file) }
            )
        }

        is SettingsUiState.BackingUp -> {
            Dialog(onDismissRequest = { viewModel.resetState() }) {
                Text(text = "正在备份...", color = WastelandColors.success)
            }
        }

        is SettingsUiState.BackupSuccess -> {
            // The alert shows the backup file's absolute path, a blank line, and then the details
            // string from the state.
            WastelandAlertDialog(
                title = "备份成功",
                message = "数据已成功备份到：\n${state.file.absolutePath}\n\n${state.details}",
                onConfirm = { viewModel.resetState() },
                confirmText = "确定",
                dialogStyle = DialogStyle.Info
            )
        }

        is SettingsUiState.Restoring -> {
            Dialog(onDismissRequest = { viewModel.resetState() }) {
                Text(text = "正在恢复...", color = WastelandColors.success)
            }
        }

        is SettingsUiState.RestoreSuccess -> {
            WastelandAlertDialog(
                title = "恢复成功",
                message = "数据已成功恢复！\n\n${state.details}",
                onConfirm = { viewModel.resetState() },
                confirmText = "确定",
                dialogStyle = DialogStyle.Info
            )
        }

        else -> {}
    }
}

/**
 * Wraps any content in a full-width WastelandCard inset 16dp on each side, with a 20dp tinted icon
 * row above the content. The icon has a null contentDescription, so it is decorative and skipped
 * by accessibility services.
 */
@Composable
private fun SettingsCard(
    title: String,
    icon: ImageVector,
    content: @Composable () -> Unit
) {
    WastelandCard(
        title = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        condition = CardCondition.Normal
    ) {
        // 图标区域
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = WastelandColors.success
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 内容区域
        content()
    }
}

/**
 * Shows a label on the left and its value on the right. SpaceBetween on a full-width row pushes
 * the two texts to opposite edges.
 */
@Composable
internal fun SettingItem(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Builds a full-width outlined button with a bold label stacked above a smaller description. The
 * label and description colors are set on each Text rather than left to the button's content
 * color.
 */
@Composable
internal fun SettingButton(label: String, description: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = WastelandColors.success
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(
                text = label,
                color = WastelandColors.success,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Start)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                color = WastelandColors.onSurface,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Start)
            )
        }
    }
}

/**
 * Asks the user to confirm a backup before it starts. The fixed message lists which data kinds are
 * included and which are not. Because danger is false, the confirm action is not shown as
 * destructive.
 */
@Composable
private fun BackupDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    WastelandConfirmDialog(
        title = "备份数据",
        message = "备份将保存以下数据：\n\n• 资源（食物、医疗、教育、信仰、军事物资、劳动力）\n• 建筑等级和劳动力分配\n\n注意：军事单位、科技研究、社交数据等暂不支持备份。",
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        confirmText = "开始备份",
        dismissText = "取消",
        danger = false
    )
}

/**
 * Lists the JSON backups as buttons, and tapping one restores it at once with no second prompt;
 * only the red warning text precedes it. With no backups, the picker is replaced by an alert whose
 * single button dismisses. The dialog's confirm slot holds the cancel button.
 */
@Composable
private fun RestoreDialog(
    onDismiss: () -> Unit,
    onConfirm: (File) -> Unit
) {
    val context = LocalContext.current
    val backupFiles = rememberBackupFiles(context)

    if (backupFiles.isEmpty()) {
        WastelandAlertDialog(
            title = "恢复数据",
            message = "未找到备份文件\n\n请先备份数据，或将备份文件复制到：\n${context.getExternalFilesDir(null)}/backups/",
            onConfirm = onDismiss,
            confirmText = "确定",
            dialogStyle = DialogStyle.Warning
        )
    } else {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("选择备份文件：") },
            text = {
                Column(modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp)) {
                    Text(
                        text = "恢复数据将覆盖当前游戏进度",
                        color = WastelandColors.danger,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each file becomes its own button. The lambda captures that specific file, so
                    // a tap restores exactly the entry shown.
                    backupFiles.forEach { file ->
                        BackupFileItem(file = file, onClick = { onConfirm(file) })
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = onDismiss,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = WastelandColors.success
                    )
                ) { Text("取消") }
            }
        )
    }
}

/**
 * Shows one backup entry as its file name over a "size • date" line built by formatFileSize and
 * formatDate.
 */
@Composable
private fun BackupFileItem(file: File, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = WastelandColors.success
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Text(
                text = file.name,
                color = WastelandColors.success,
                style = MaterialTheme.typography.bodyMedium
            )
            // For example, a 2048-byte file modified at 14:05 renders as "2 KB •" followed by the
            // date and "14:05".
            Text(
                text = "${formatFileSize(file.length())} • ${formatDate(file.lastModified())}",
                color = WastelandColors.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Returns the JSON files in the app's external "backups" folder, newest first. A missing folder or
 * a null listFiles result gives an empty list. The extension check is case-sensitive, so a file
 * ending in ".JSON" is left out. The list is remembered per directory path, and File equality
 * compares paths. A backup written while the picker stays composed therefore does not appear until
 * the picker composes again.
 */
@Composable
private fun rememberBackupFiles(context: Context): List<File> {
    val directory = File(context.getExternalFilesDir(null), "backups")
    return remember(directory) {
        if (!directory.exists()) emptyList()
        else directory.listFiles()?.filter { it.extension == "json" }
            ?.sortedByDescending { it.lastModified() } ?: emptyList()
    }
}

/**
 * Picks the largest unit below which the size falls and divides with integer truncation. For
 * example, 1023 gives "1023 B", 1536 gives "1 KB", and 5,000,000 gives "4 MB" because 5,000,000 /
 * 1,048,576 is about 4.77. The largest constant, 1024³, still fits in an Int, so the comparisons
 * against the Long do not overflow.
 */
private fun formatFileSize(bytes: Long): String {
    return when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> "${bytes / 1024} KB"
        bytes < 1024 * 1024 * 1024 -> "${bytes / (1024 * 1024)} MB"
        else -> "${bytes / (1024 * 1024 * 1024)} GB"
    }
}

/**
 * Formats a millisecond timestamp as a 24-hour "yyyy-MM-dd HH:mm" string in the device's default
 * time zone. A new formatter is created on each call, so no formatter instance is shared between
 * calls.
 */
private fun formatDate(timestamp: Long): String {
    val date = java.util.Date(timestamp)
    return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date)
}

/**
 * This function is composable because it reads LocalContext to reach the application object. As a
 * default argument, it is evaluated on each call of SettingsScreen, but viewModel() only uses the
 * factory when no SettingsViewModel exists yet for the current owner.
 */
@Composable
private fun createSettingsViewModelFactory(): SettingsViewModelFactory {
    val context = LocalContext.current
    // This cast throws if the manifest's application class is not DorlaNorApp.
    val application = context.applicationContext as DorlaNorApp

    // Both log use cases wrap the same systemLogRepository, and backup and restore share one
    // resourceRepository, so they act on the application-wide instances. The account-id lambda
    // reads the session each time it is called and yields null when there is no session or no user
    // account.
    return SettingsViewModelFactory(
        exportLogs = ExportLogsUseCase(application.systemLogRepository),
        cleanOldLogs = CleanOldLogsUseCase(application.systemLogRepository),
        manageGuidePreference = ManageGuidePreferenceUseCase(application.userGuidePreferenceRepository),
        backupGameData = BackupGameDataUseCase(application.resourceRepository),
        restoreGameData = RestoreGameDataUseCase(application.resourceRepository),
        getCurrentAccountId = { application.sessionRepository.getCurrentSession()?.userAccount?.id }
    )
}

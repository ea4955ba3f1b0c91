/*
 * Lets the player open a shared battle report file, view its details, and turn it into QR codes
 * and a saved file. File bytes go from the picker callback to ReportViewModel.importReport. Read
 * failures show a toast rather than an error state. uiState then chooses the layout: the picker
 * for Idle, ReportDetails with export and navigation buttons for Imported, every QR code with a
 * save button for Exported, an error card with retry for Error, and a spinner otherwise. A top-bar
 * action appears in every state except Idle.
 */
package com.dorlanor.ui.social.report

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.ui.social.gift.GiftResourceValidator
import com.dorlanor.util.storage.FileSaver
import timber.log.Timber

/**
 * 战报：选择 .dfreport 文件导入查看，可再生成二维码分享
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewReportScreen(
    navController: NavController,
    viewModel: ReportViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The context is captured here for the picker callback's contentResolver and Toast and for the
    // FileSaver call.
    val context = LocalContext.current

    // GetContent yields a content Uri, or null when the user backs out, and a null Uri starts
    // nothing.
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            try {
                // use closes the stream, and the whole file is read into memory. When
                // openInputStream returns null, no import is started and no message is shown.
                val data = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (data != null) {
                    viewModel.importReport(data)
                }
            } catch (e: Exception) {
                // Read errors produce a log entry and a short toast. uiState is not touched, so
                // the screen stays on its current layout.
                Timber.e(e, "读取战报文件失败")
                Toast.makeText(context, "读取战报文件失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("战报") },
                navigationIcon = { IconButtonContent(navController) },
                actions = {
                    if (uiState !is ReportViewModel.ReportUiState.Idle) {
                        // The click handler comes from TopBarResetAction with the view model.
                        // Because of the check above, it is reachable only outside Idle.
                        IconButton(onClick = TopBarResetAction(viewModel)) {
                            Icon(Icons.Default.Refresh, contentDescription = "重置")
                        }
                    }
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            // Binding the subject to state gives each branch smart-cast access to reportFile,
            // qrCodes, reportData, fileSize or message.
            when (val state = uiState) {
                is ReportViewModel.ReportUiState.Idle -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = "选择其他玩家分享的战报文件（.dfreport）查看战斗经过。",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // The click handler is built from the launcher by LaunchFilePickerAction.
                        Button(
                            onClick = LaunchFilePickerAction(filePickerLauncher),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("选择战报文件")
                        }
                    }
                }
                is ReportViewModel.ReportUiState.Imported -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        ReportDetails(state.reportFile)
                        // Export works from the parsed reportFile held in the Imported state, not
                        // from the original file bytes.
                        Button(
                            onClick = { viewModel.exportReport(state.reportFile) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("生成分享二维码")
                        }
                        OutlinedButton(
                            onClick = BottomResetAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("导入其他战报")
                        }
                        OutlinedButton(
                            onClick = FooterNavigateUpAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("返回")
                        }
                    }
                }
                is ReportViewModel.ReportUiState.Exported -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(state.reportFile.getWinnerDescription(), style = MaterialTheme.typography.headlineSmall)
                        // Every code is drawn, each described by its 1-based position; the third,
                        // for example, is described as 战报二维码 3.
                        state.qrCodes.forEachIndexed { index, qr ->
                            Image(
                                bitmap = qr.asImageBitmap(),
                                contentDescription = "战报二维码 ${index + 1}",
                                modifier = Modifier.size(280.dp)
                            )
                        }
                        Text(
                            "数据大小: ${state.fileSize} 字节",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        // Saves the bytes held in the Exported state under the report's battleId
                        // through FileSaver, without involving the view model.
                        Button(
                            onClick = { FileSaver.saveReportFile(context, state.reportFile.battleId, state.reportData) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("保存战报文件")
                        }
                        OutlinedButton(
                            onClick = TopBarNavigateUpAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("完成")
                        }
                    }
                }
                is ReportViewModel.ReportUiState.Error -> {
                    // The Error state replaces the whole content with the message card and two
                    // actions. The picker is not shown here.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.errorContainer
                            )
                        ) {
                            Text(
                                text = state.message,
                                modifier = Modifier.padding(16.dp),
                                color = MaterialTheme.colorScheme.onErrorContainer,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // Retry uses the same BottomResetAction handler as the "导入其他战报" button in
                        // the Imported view.
                        Button(
                            onClick = BottomResetAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("重试")
                        }
                        OutlinedButton(
                            onClick = BottomNavigateUpAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("返回")
                        }
                    }
                }
                else -> {
                    // Any state not matched above shows a centered spinner.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * Renders one parsed report as a card: the winner line, time, both sides' figures, casualties,
 * optional rewards, and then the timeline. It reads only the ReportFile passed in and holds no
 * state.
 */
@Composable
private fun ReportDetails(report: ReportFile) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(report.getWinnerDescription(), style = MaterialTheme.typography.headlineSmall)
            // battleTime is printed as stored; no formatting is applied here.
            Text("战斗时间: ${report.battleTime}", style = MaterialTheme.typography.bodySmall)
            Text(
                "进攻方: ${report.attacker.name}（${report.attacker.units} 个单位，战力 ${report.attacker.power}）",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "防守方: ${report.defender.name}（${report.defender.type}，战力 ${report.defender.power}）",
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                "伤亡: 进攻方 ${report.result.casualties.attacker}，防守方 ${report.result.casualties.defender}",
                style = MaterialTheme.typography.bodyMedium
            )
            // The rewards line is skipped when the map is empty. Each entry becomes its display
            // name from GiftResourceValidator followed by a plus-prefixed count, and entries are
            // joined with commas in map order. For example, f to 10 and m to 3 print the name for
            // f with " +10", a comma, then the name for m with " +3".
            if (report.result.rewards.isNotEmpty()) {
                Text(
                    "奖励: " + report.result.rewards.entries.joinToString(", ") {
                        "${GiftResourceValidator.getResourceDisplayName(it.key)} +${it.value}"
                    },
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            HorizontalDivider()
            // Events are listed in timeline order, with time and text separated by two spaces.
            report.timeline.forEach { event ->
                Text("${event.time}  ${event.event}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

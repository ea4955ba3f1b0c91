/*
 * Shows an account's resources as driven by the ViewModel's UI state, plus a detail dialog for a
 * single resource. ResourceScreen asks the ViewModel to load when it first composes and whenever
 * the account changes. It then draws a spinner, the resource panel, an empty message, an error
 * message or an offline-result card, depending on which state arrives. The panel's recruit action
 * flips a local flag that opens the recruit dialog, and that dialog reports back through the
 * ViewModel's callbacks.
 */
package com.dorlanor.ui.resource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.building.RecruitLaborDialog
import com.dorlanor.ui.resource.viewmodel.ResourceUiState
import com.dorlanor.ui.resource.viewmodel.ResourceViewModel

import timber.log.Timber

/**
 * 资源管理系统界面 — 统一使用 ResourcePanel 组件
 */
@Composable
fun ResourceScreen(
    accountId: String,
    modifier: Modifier = Modifier,
    viewModel: ResourceViewModel,
    onResourceClick: ((Resource) -> Unit)? = null,
    onNavigateToMilitary: (() -> Unit)? = null,
    onNavigateToExploration: (() -> Unit)? = null,
    onNavigateToBuildings: (() -> Unit)? = null,
    onNavigateToTechnology: (() -> Unit)? = null,
    onNavigateToSocial: (() -> Unit)? = null,
    onNavigateToSettings: (() -> Unit)? = null,
) {
    // This log call runs on every recomposition, not just once per screen visit.
    Timber.d("Displaying ResourceScreen for account: $accountId")

    // The effect is keyed on accountId, so loading runs on the first composition and again
    // whenever the account changes. A running load is cancelled when the key changes or the screen
    // leaves composition.
    LaunchedEffect(accountId) { viewModel.loadResources(accountId) }

    val uiState by viewModel.uiState.collectAsState()
    // The flag survives recomposition only; remember is not saved across configuration changes, so
    // an open recruit dialog closes on rotation.
    var showRecruitDialog by remember { mutableStateOf(false) }

    // This is rebuilt only when uiState changes. In every state except Success the list is empty,
    // so the dialog lookups below yield null.
    val resources = remember(uiState) {
        when (val s = uiState) {
            is ResourceUiState.Success -> s.resources
            else -> emptyList()
        }
    }

    // The Box defaults its children to TopStart; the loading, empty and error views override this
    // with their own Center alignment.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (val state = uiState) {
            is ResourceUiState.Loading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            is ResourceUiState.Success -> {
                // Success is the only branch that passes all six navigation callbacks and the
                // recruit trigger to the panel.
                ResourcePanel(
                    resources = state.resources,
                    onResourceClick = onResourceClick,
                    onNavigateToMilitary = onNavigateToMilitary,
                    onNavigateToExploration = onNavigateToExploration,
                    onNavigateToBuildings = onNavigateToBuildings,
                    onNavigateToTechnology = onNavigateToTechnology,
                    onNavigateToSocial = onNavigateToSocial,
                    onNavigateToSettings = onNavigateToSettings,
                    onShowRecruitDialog = { showRecruitDialog = true }
                )
            }
            is ResourceUiState.Empty -> {
                Text(
                    "暂无资源数据\n请联系技术支持",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            is ResourceUiState.Error -> {
                // Title and message stack vertically as one group centred in the Box.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("加载失败", color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleLarge)
                    Text(state.message, color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
            is ResourceUiState.OfflineCalculation -> {
                // Here the panel reads viewModel.resources instead of a list from the state. The
                // notification card above it appears only when showNotification is true.
                Column(horizontalAlignment = Alignment.Start) {
                    if (state.showNotification) {
                        Card(Modifier.fillMaxWidth().padding(16.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer)) {
                            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
                                Text("离线资源计算完成", style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold)
                                Spacer(Modifier.height(8.dp))
                                Text(state.result.summaryText,
                                    style = MaterialTheme.typography.bodyMedium)
                                // The warning appears only for a positive count; for example, 3
                                // gives "⚠️ 3 个劳动力在离线期间死亡" under the summary.
                                if (state.result.laborersDied > 0) {
                                    Spacer(Modifier.height(8.dp))
                                    Text("⚠️ ${state.result.laborersDied} 个劳动力在离线期间死亡",
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.bodyMedium)
                                }
                            }
                        }
                    }
                    // The collection lives only while this branch is composed. This panel omits
                    // the buildings, technology and settings callbacks and the recruit trigger, so
                    // those keep whatever defaults ResourcePanel declares.
                    val resList by viewModel.resources.collectAsState()
                    ResourcePanel(resources = resList,
                        onResourceClick = onResourceClick,
                        onNavigateToMilitary = onNavigateToMilitary,
                        onNavigateToExploration = onNavigateToExploration,
                        onNavigateToSocial = onNavigateToSocial)
                }
            }
            else -> {}
        }
    }

    // 招募劳动力弹窗
    if (showRecruitDialog) {
        // Each lookup takes the first entry of that type, or null if the type is absent from the
        // list.
        val labor = resources.find { it.resourceType == ResourceType.LABOR }
        val food = resources.find { it.resourceType == ResourceType.FOOD }
        val medical = resources.find { it.resourceType == ResourceType.MEDICAL }
        // The dialog closes only through onSuccess or onDismiss; on failure it stays open and the
        // failure is only logged.
        RecruitLaborDialog(
            onDismiss = { showRecruitDialog = false },
            onConfirm = { count ->
                viewModel.recruitLaborFromUi(
                    accountId = accountId, count = count,
                    onSuccess = { showRecruitDialog = false },
                    onFailure = { msg -> Timber.e("招募失败：${msg.message}") }
                )
            },
            laborResource = labor, foodResource = food, medicalResource = medical
        )
    }
}

/**
 * 资源详情对话框：数量、上限、产量和消耗。Stays shown until the user dismisses it.
 */
@Composable
fun ResourceDetailDialog(resource: Resource, onDismiss: () -> Unit, onShowHistory: (() -> Unit)? = null) {
    // The dialog reads only the fields passed in and holds no state of its own, so the caller
    // decides when it appears.
    val type = resource.resourceType
    // A back press, an outside tap and the 关闭 button all call onDismiss; the caller must clear
    // whatever shows this dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(type.displayName, fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("当前数量：${resource.currentAmount} / ${resource.storageCap}")
                // "%.1f" rounds to one decimal using the default locale; for example, 12.345 shows
                // as "12.3/小时", and the decimal separator may differ by locale.
                Text("产量：${"%.1f".format(resource.productionRate)}/小时")
                Text("消耗：${"%.1f".format(resource.consumptionRate)}/小时")
                Text("净产量：${"%.1f".format(resource.getNetProductionRate())}/小时")
                // The red capacity line is added only when isAtCapacity returns true.
                if (resource.isAtCapacity()) {
                    Text("已达存储上限", color = MaterialTheme.colorScheme.error)
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        dismissButton = onShowHistory?.let { { TextButton(onClick = it) { Text("变动记录") } } }
    )
}

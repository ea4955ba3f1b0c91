/*
 * Draws the exploration hub from two view models. ExplorationViewModel supplies the UI state, the
 * missions, the reports awaiting claim and the dispatchable units, and TreasureChestViewModel
 * supplies the pending chest count for the top bar. An effect keyed on the account id passes the
 * id to both view models and asks for tiers, gems and chests. Error and success texts travel one
 * way: the view model sets them, the screen shows them in a snackbar, then clears them. The list
 * is built by ExplorationListContent, and an instant-complete dialog appears whenever the state
 * names a mission id.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 外出探索主屏幕：进行中的任务、待领取报告、可派遣单位、地点和等级选择、派遣按钮
 */
@Composable
fun ExplorationScreen(
    accountId: String,
    viewModel: ExplorationViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    onNavigateToDetail: (String) -> Unit = {},
    onNavigateToReportDetail: (String) -> Unit = {},
    onNavigateToReportList: (() -> Unit)? = null,
    onNavigateToTreasureChests: () -> Unit = {},
    chestViewModel: TreasureChestViewModel = hiltViewModel(),
) {
    // Keyed on accountId: a new id restarts the observations, the tier list and the gem balance.
    LaunchedEffect(accountId) {
        viewModel.setAccountId(accountId)
        viewModel.loadUnlockedTiers()
        viewModel.loadGemBalance()
        // Chests found by claims made elsewhere (a report) or opened in the list show on each return.
        chestViewModel.setAccountId(accountId)
        chestViewModel.refresh()
    }

    // Each collectAsState recomposes the screen when its flow emits. The missions, reports, units
    // and UI state are passed on below as State objects, not as their current values.
    val uiState = viewModel.uiState.collectAsState()
    val explorationMissions = viewModel.explorationMissions.collectAsState()
    val pendingClaimReports = viewModel.pendingClaimReports.collectAsState()
    val availableUnits = viewModel.availableUnits.collectAsState()
    val chestState = chestViewModel.uiState.collectAsState()
    // Remembered, so queued snackbars survive recomposition. It is rebuilt only when the screen
    // leaves the composition and comes back.
    val snackbarHostState = remember { SnackbarHostState() }

    // 显示错误消息
    LaunchedEffect(uiState.value.error) {
        // The effect restarts whenever the error text changes. clearError runs only after the
        // snackbar is dismissed, because resetting the key any earlier would cancel this effect
        // and the snackbar with it. Going back to null also lets the same text be shown again
        // later.
        uiState.value.error?.let {
            snackbarHostState.showSnackbar(message = it, actionLabel = "确定")
            viewModel.clearError()
        }
    }
    // 显示成功消息
    LaunchedEffect(uiState.value.success) {
        // Success messages follow the same flow as errors. SnackbarHostState shows one snackbar at
        // a time, so a success that arrives while an error is on screen waits for it.
        uiState.value.success?.let {
            snackbarHostState.showSnackbar(message = it, actionLabel = "确定")
            viewModel.clearSuccess()
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = "外出探索",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    onNavigateBack?.let { navigateBack ->
                        IconButton(onClick = navigateBack, content = BackIcon)
                    }
                },
                actions = {
                    TreasureChestNotification(chestState.value.pendingCount, onClick = onNavigateToTreasureChests)
                    onNavigateToReportList?.let { TextButton(onClick = it) { Text("报告") } }
                    Text(
                        text = "💎 ${uiState.value.gemBalance}",
                        style = MaterialTheme.typography.labelLarge
                    )
                    IconButton(
                        onClick = { viewModel.onEvent(ExplorationUiEvent.RefreshData) },
                        content = RefreshIcon
                    )
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The whole body is one LazyColumn whose item builder comes from
            // ExplorationListContent. Clicks on missions and reports go straight to the navigation
            // callbacks.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = ExplorationListContent(
                    explorationMissions = explorationMissions,
                    onMissionClick = onNavigateToDetail,
                    pendingClaimReports = pendingClaimReports,
                    onReportClick = onNavigateToReportDetail,
                    availableUnits = availableUnits,
                    uiState = uiState,
                    viewModel = viewModel
                )
            )
            // Drawn over the list, which stays visible underneath while loading.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).padding(16.dp))
            }
        }
    }

    // 立即完成确认对话框：消耗宝石立即完成所选任务
    uiState.value.showInstantCompleteDialog?.let { missionId ->
        val cost = explorationMissions.value.find { it.id == missionId }?.getInstantCompleteCost()
        // The cost is looked up in the current mission list, and "-" is shown if no mission has
        // that id. Dismiss and cancel both call hideInstantCompleteDialog, while confirm only
        // calls instantCompleteMission. The dialog stays up for as long as
        // showInstantCompleteDialog is non-null.
        AlertDialog(
            onDismissRequest = { viewModel.hideInstantCompleteDialog() },
            title = { Text("立即完成探索") },
            text = { Text("消耗 ${cost ?: "-"} 颗宝石立即完成（当前 💎 ${uiState.value.gemBalance}）") },
            confirmButton = {
                TextButton(onClick = { viewModel.instantCompleteMission(missionId) }) { Text("确认完成") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.hideInstantCompleteDialog() }) { Text("取消") }
            }
        )
    }
}

/*
 * Shows a player's buildings as a two-column grid and hosts every building action: constructing, a
 * detail dialog with labour assignment and production, upgrade confirmation, and a one-time guide.
 * Most state comes from BuildingViewModel flows. Only the create-dialog flag, the guide flags and
 * the labour messages are kept locally. On entry the screen loads the buildings and then asks
 * whether to show the guide, and statistics are reread while the list is loaded. After the
 * Scaffold, the detail dialog gives way to the upgrade dialog, and both need a selected building.
 */
package com.dorlanor.ui.building

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.domain.model.BuildStatus
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingStatistics
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.ui.building.components.BuildingDetailPanelContent
import com.dorlanor.ui.building.components.UpgradeDialog
import com.dorlanor.ui.building.components.cancelText
import com.dorlanor.ui.building.components.maxLevelText
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition
import com.dorlanor.util.building.UpgradeCostCalculator

/**
 * 建筑管理界面：建筑网格、建造新建筑、建筑详情（劳动力分配）、升级确认，首次进入显示建筑指南
 */
@Composable
fun BuildingListScreen(
    playerId: String,
    onBack: () -> Unit,
    viewModel: BuildingViewModel = hiltViewModel(),
) {
    // uiState is kept as a State and read through .value, while the other flows are delegated with
    // by. Every one of them recomposes the screen on each new value.
    val uiState = viewModel.uiState.collectAsState()
    val message by viewModel.message.collectAsState()
    val selectedBuilding by viewModel.selectedBuilding.collectAsState()
    val showDetailPanel by viewModel.showDetailPanel.collectAsState()
    val showUpgradeDialog by viewModel.showUpgradeDialog.collectAsState()
    val availableLabor by viewModel.availableLabor.collectAsState()
    val resources by viewModel.resources.collectAsState()

    // Each factory is passed as remember's calculation, so it runs once while the screen stays
    // composed. Its result is then used as a mutable boolean holder for the create dialog and for
    // the guide.
    val showCreateDialog = remember(calculation = CreateDialogStateFactory)
    val showGuide = remember(calculation = BuildingGuideStateFactory)
    val guideDontShowAgain = remember { mutableStateOf(false) }
    // laborAssignMessage and laborAssignSuccess are handed to BuildingDetailPanelContent as
    // holders. Because they live at screen level, they outlast the detail dialog closing and
    // reopening, until the selected id changes and the message is cleared.
    val laborAssignMessage = remember { mutableStateOf<String?>(null) }
    val laborAssignSuccess = remember { mutableStateOf(false) }
    // A labour message belongs to the building it was given for.
    LaunchedEffect(selectedBuilding?.id) { laborAssignMessage.value = null }
    // Tied to this composition and passed to the detail panel. Its coroutines are cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered, so the host and any snackbar it is showing survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on playerId: loading sets the account the tutorial check reads, so it runs first.
    LaunchedEffect(playerId) {
        viewModel.loadBuildings(playerId)
        // Overwrites whatever BuildingGuideStateFactory first produced with the view model's
        // answer. This runs again each time playerId changes.
        showGuide.value = viewModel.shouldShowTutorial()
    }

    // 建筑统计：列表或选中建筑（含劳动力分配）变化时重新读取
    val statistics = remember { mutableStateOf<BuildingStatistics?>(null) }
    // The keys are the whole uiState value and the selected building, so a new list or a changed
    // selection, such as new labour counts on the same building, refetches. In any other state the
    // last statistics stay on screen.
    LaunchedEffect(uiState.value, selectedBuilding) {
        if (uiState.value is BuildingUiState.Success) {
            statistics.value = viewModel.getStatistics(playerId)
        }
    }

    // 操作结果消息
    LaunchedEffect(message) {
        message?.let {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // clearMessage runs only after it is gone. A newer message restarts the effect and
            // cancels the wait.
            snackbarHostState.showSnackbar(message = it, actionLabel = "确定")
            viewModel.clearMessage()
        }
    }

    Scaffold(
        topBar = {
            Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(
                    text = "建筑管理",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BuildingListScreenRowContent(onBack, uiState)(this)
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // The action receives only the dialog holder. The create dialog itself is drawn after
            // the Scaffold, when that holder is true.
            WastelandButton(
                text = "建造新建筑",
                onClick = ShowCreateDialogAction(showCreateDialog),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // Shown only once statistics have loaded. The average is formatted to one decimal, so
            // 2.666 becomes 2.7. availableLabor comes from the view model flow rather than from
            // the statistics.
            statistics.value?.let { stats ->
                Text(
                    "统计：共 ${stats.totalBuildings} 座 · 平均等级 ${"%.1f".format(stats.averageLevel)} · " +
                        "已分配劳动力 ${stats.totalAssignedLabor} · 可用劳动力 $availableLabor",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // weight(1f) gives the loading, error or grid content the height left under the button
            // and the statistics line.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when (val state = uiState.value) {
                    // Initial and Loading both show the centred spinner.
                    BuildingUiState.Initial, BuildingUiState.Loading -> {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    is BuildingUiState.Error -> {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("加载失败：${state.message}", color = MaterialTheme.colorScheme.error)
                            TextButton(onClick = LoadBuildingsAction(viewModel, playerId)) { Text("重试") }
                        }
                    }
                    is BuildingUiState.Success -> {
                        if (state.buildings.isEmpty()) {
                            Text(
                                "还没有建筑，点击“建造新建筑”开始",
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        } else {
                            // Remembered per Success value, so a new list builds a new callback
                            // bound to it. It selects the building by id first and only then
                            // raises the upgrade flag, because the upgrade dialog is drawn only
                            // while a building is selected.
                            val onUpgradeClick = remember(state) {
                                { buildingId: String ->
                                    SelectBuildingByIdAction(state, viewModel)(buildingId)
                                    viewModel.showUpgradeDialog()
                                }
                            }
                            // Built from the list and both callbacks. Each grid cell calls it with
                            // its own index.
                            val content = ItemContentLambda(
                                items = state.buildings,
                                onUpgradeClick = onUpgradeClick,
                                onBuildingClick = SelectBuildingAction(viewModel)
                            )
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = androidx.compose.foundation.layout.PaddingValues(8.dp)
                            ) {
                                // No item key is given, so cells are identified by their position
                                // in the list.
                                items(state.buildings.size) { index -> content(this, index) }
                            }
                        }
                    }
                }
            }
        }
    }

    // 建筑详情面板
    val detailBuilding = selectedBuilding
    // Hidden while the upgrade flag is set, so the two dialogs never stack. The selection is kept,
    // so this dialog can show again once the upgrade dialog closes, provided showDetailPanel is
    // still true.
    if (showDetailPanel && detailBuilding != null && !showUpgradeDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.selectBuilding(null) },
            title = { Text("${detailBuilding.type.getIcon()} ${detailBuilding.type.displayName} Lv.${detailBuilding.level}") },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(
                        "${detailBuilding.type.getDescription()} · ${detailBuilding.buildStatus.displayName}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    if (detailBuilding.isMaxLevel) {
                        maxLevelText()
                    }
                    // Labour and production controls appear only for production types that are
                    // COMPLETED. Other buildings show just their description, status and any
                    // max-level note.
                    if (detailBuilding.type.isProductionType() && detailBuilding.buildStatus == BuildStatus.COMPLETED) {
                        BuildingDetailPanelContent(
                            building = detailBuilding,
                            availableLabor = availableLabor,
                            laborAssignMessage = laborAssignMessage,
                            laborAssignSuccess = laborAssignSuccess,
                            coroutineScope = coroutineScope,
                            onLaborChange = { count -> viewModel.assignLabor(detailBuilding.id, count) },
                            onProduceResources = { viewModel.produceResources(playerId) }
                        )
                    }
                }
            },
            confirmButton = {
                if (detailBuilding.canUpgrade) {
                    // Raises the upgrade flag while keeping the selection, which swaps this dialog
                    // for the upgrade confirmation.
                    Button(onClick = { viewModel.showUpgradeDialog() }) { Text("升级") }
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.selectBuilding(null) }, content = cancelText)
            }
        )
    }

    // 升级确认对话框
    if (showUpgradeDialog && detailBuilding != null) {
        // onConfirm requests the upgrade and hides the dialog in the same click, without waiting
        // for the result.
        UpgradeDialog(
            building = detailBuilding,
            currentResources = resources,
            onConfirm = {
                viewModel.upgradeBuilding(detailBuilding.id)
                viewModel.hideUpgradeDialog()
            },
            onDismiss = { viewModel.hideUpgradeDialog() }
        )
    }

    // 建造对话框
    if (showCreateDialog.value) {
        // The dialog closes right after createBuilding is called, whatever the outcome of that
        // call.
        CreateBuildingDialog(
            onCreate = { type ->
                viewModel.createBuilding(playerId, type)
                showCreateDialog.value = false
            },
            onDismiss = { showCreateDialog.value = false }
        )
    }

    // 首次进入的建筑指南
    if (showGuide.value) {
        // The checkbox matters only at dismissal: hideTutorial is called when the box is ticked at
        // the moment onDismiss runs, and the guide closes either way.
        BuildingGuideDialog(
            dontShowAgain = guideDontShowAgain,
            onDismiss = {
                if (guideDontShowAgain.value) viewModel.hideTutorial()
                showGuide.value = false
            }
        )
    }
}

/**
 * 建筑网格卡片：图标、名称、等级、状态；建造/升级中显示进度，可升级时显示升级按钮
 */
@Composable
fun BuildingGridCard(
    building: Building,
    onClick: () -> Unit,
    onUpgradeClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition, because the upgrade click handler built below receives it.
    val hapticFeedback = LocalHapticFeedback.current
    // Any building whose status is not COMPLETED is drawn with the Damaged card condition.
    WastelandCard(
        modifier = modifier.fillMaxWidth().padding(4.dp),
        condition = if (building.buildStatus == BuildStatus.COMPLETED) CardCondition.Normal else CardCondition.Damaged,
        onClick = onClick
    ) {
        Text(
            "${building.type.getIcon()} ${building.type.displayName}",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold
        )
        Text(
            "Lv.${building.level} · ${building.buildStatus.displayName}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The labour line appears only for production types.
        if (building.type.isProductionType()) {
            Text(
                "劳动力：${building.totalAssignedLabor}",
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Build progress takes precedence. Upgrade progress is used only when getBuildProgress
        // returns null, and no bar is drawn when both are null.
        val progress = building.getBuildProgress() ?: building.getUpgradeProgress()
        if (progress != null) {
            Spacer(Modifier.height(4.dp))
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth()
            )
        }
        if (building.canUpgrade) {
            Spacer(Modifier.height(4.dp))
            // The handler is built from the haptic feedback, the upgrade callback and this
            // building.
            TextButton(onClick = BuildingGridCardUpgradeClick(hapticFeedback, onUpgradeClick, building)) {
                BuildingCardUpgradeLabel(building)(this)
            }
        }
    }
}

/**
 * 建造新建筑：列出所有建筑类型及建造成本
 */
@Composable
private fun CreateBuildingDialog(
    onCreate: (BuildingType) -> Unit,
    onDismiss: () -> Unit,
) {
    // confirmButton is empty, because each building type row is itself the confirm action.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("建造新建筑", fontWeight = FontWeight.Bold) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each cost map becomes "name amount" pairs joined by a full-width comma, in the
                // map's iteration order. For example, two entries give "A 10，B 5".
                BuildingType.getAllBuildingTypes().forEach { type ->
                    val cost = UpgradeCostCalculator.calculateBuildCost(type)
                        .entries.joinToString("，") { (res, amount) -> "${res.displayName} $amount" }
                    TextButton(onClick = { onCreate(type) }, modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.fillMaxWidth()) {
                            Text("${type.getIcon()} ${type.displayName} — ${type.getDescription()}")
                            Text(
                                "成本：$cost",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = cancelText) }
    )
}

/**
 * 建筑系统指南（首次进入时显示），可勾选“不再显示”
 */
@Composable
fun BuildingGuideDialog(
    dontShowAgain: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("建筑管理指南", fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("• 农场、医院、学校、神庙、工厂是生产建筑，建造后立即完成；住宅、兵营、仓库需要等待建造时间。")
                Text("• 点击建筑查看详情，为生产建筑分配劳动力后开始生产资源。")
                Text("• 升级建筑需要消耗资源和时间，等级越高生产效率越高（最高 10 级）。")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Writes straight into the caller's holder, which BuildingListScreen reads
                    // only when the guide is dismissed.
                    Checkbox(
                        checked = dontShowAgain.value,
                        onCheckedChange = BuildingGuideDialogDontShowAgainChange(dontShowAgain)
                    )
                    Text("不再显示")
                }
            }
        },
        confirmButton = {
            WastelandButton(
                text = "知道了",
                onClick = BuildingGuideDialogDismissClick(onDismiss, dontShowAgain),
                config = ButtonConfig.primary()
            )
        }
    )
}

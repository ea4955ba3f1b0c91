/*
 * Renders the military management screen for one account: it hands the account id to
 * MilitaryViewModel, collects its uiState and resources flows, and turns user actions into
 * MilitaryUiEvent values sent through onEvent. The body shows either the unit list or an empty
 * prompt, and the training, treatment and tutorial dialogs are drawn over it when flags in uiState
 * or local state are set. Errors and success messages from uiState go to one shared snackbar and
 * are then acknowledged with DismissDialog. The tutorial's visibility, step and don't-show-again
 * choice live in remembered local state, while the stored preference is read and written through
 * the view model.
 */
package com.dorlanor.ui.military

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.ui.common.components.TutorialDialog
import com.dorlanor.ui.common.components.getMilitaryTutorialSteps
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 军事管理中心主屏幕
 */
@Composable
fun MilitaryListScreen(
    accountId: String,
    viewModel: MilitaryViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    onNavigateToExploration: (() -> Unit)? = null
) {
    // 设置账户ID
    LaunchedEffect(accountId) {
        // 调试账户ID的值和类型
        Timber.w("=== MILITARY SCREEN LAUNCH DEBUG ===")
        // These debug lines are logged at warn level, not debug. The length and hash help tell
        // apart ids that print the same, for example ones with hidden whitespace.
        Timber.w("Launched MilitaryListScreen with account ID: [$accountId]")
        Timber.w("  - ID type: ${accountId::class.simpleName}")
        Timber.w("  - ID length: ${accountId.length}")
        Timber.w("  - ID hash: ${accountId.hashCode()}")
        
        Timber.w("Calling viewModel.setAccountId...")
        // Because the effect is keyed on accountId, this runs on first composition and again each
        // time a different accountId is passed in.
        viewModel.setAccountId(accountId)
    }
    
    // collectAsState turns each StateFlow emission into Compose state, so every new uiState or
    // resources map recomposes the whole screen.
    val uiState by viewModel.uiState.collectAsState()
    val resources by viewModel.resources.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // This is a local copy of the view model's success message. The snackbar effect below is keyed
    // on this copy, not on uiState.
    var showSuccessMessage by remember { mutableStateOf<String?>(null) }
    
    // 教程状态管理 - 默认不显示
    val showTutorialState = remember { mutableStateOf(false) }
    // Each flag is kept both as its State object and as a delegated var. The var is used for reads
    // and writes in this function, and the State object is handed to NextTutorialStepAction.
    var showTutorial by showTutorialState
    val currentTutorialStepState = remember { mutableIntStateOf(0) }
    var currentTutorialStep by currentTutorialStepState
    val dontShowAgainCheckedState = remember { mutableStateOf(false) }
    var dontShowAgainChecked by dontShowAgainCheckedState
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    
    // 检查是否显示教程
    LaunchedEffect(accountId) {
        // With an empty account id the preference is never queried, so the tutorial stays hidden
        // because its default is false.
        if (accountId.isNotEmpty()) {
            val shouldShowTutorial = viewModel.shouldShowTutorial()
            showTutorial = shouldShowTutorial
            Timber.d("Tutorial should show: $shouldShowTutorial for account: $accountId")
        }
    }
    
    // 显示错误消息
    LaunchedEffect(uiState.error) {
        uiState.error?.let { message ->
            Timber.d("Showing error message: $message")
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = "确定"
            )
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // DismissDialog is sent only after that. If error changes first, this effect is
            // cancelled and restarted, and no DismissDialog is sent for the earlier message.
            viewModel.onEvent(MilitaryUiEvent.DismissDialog)
        }
    }
    
    // 显示成功消息
    LaunchedEffect(showSuccessMessage) {
        // Clearing the copy after the snackbar closes resets the key to null. The same text
        // arriving again later then counts as a change and is shown again.
        showSuccessMessage?.let { message ->
            Timber.d("Showing success message: $message")
            snackbarHostState.showSnackbar(
                message = message,
                actionLabel = "确定"
            )
            // 清空消息，避免重复显示
            showSuccessMessage = null
        }
    }
    
    // 处理成功消息
    LaunchedEffect(uiState.successMessage) {
        // The message is copied first and DismissDialog is sent right away. Whatever DismissDialog
        // then does to uiState.successMessage, the snackbar effect is keyed on the local copy and
        // is not cancelled by that change.
        uiState.successMessage?.let { message ->
            showSuccessMessage = message
            viewModel.onEvent(MilitaryUiEvent.DismissDialog)
        }
    }
    
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = "军事管理中心",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    onNavigateBack?.let { navigateBack ->
                        IconButton(onClick = navigateBack) {
                            // The back arrow only appears when the caller supplies onNavigateBack.
                            // With null, the navigation slot stays empty.
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = "返回"
                            )
                        }
                    }
                },
                actions = {
                    // 手动训练按钮
                    IconButton(onClick = { viewModel.onEvent(MilitaryUiEvent.ShowTrainingDialog) }) {
                        Icon(Icons.Default.School, contentDescription = "训练新单位")
                    }
                    
                    // 治疗按钮
                    IconButton(onClick = { viewModel.onEvent(MilitaryUiEvent.ShowTreatmentDialog) }) {
                        Icon(Icons.Default.MedicalServices, contentDescription = "治疗伤兵")
                    }
                    
                    // 刷新按钮
                    IconButton(onClick = {
                        viewModel.onEvent(MilitaryUiEvent.RefreshData)
                    }) {
                        Icon(Icons.Default.Refresh, contentDescription = "刷新")
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // 主体内容：军事单位列表或空状态
            if (uiState.militaryUnits.isEmpty()) {
                // The empty prompt's button sends the same ShowTrainingDialog event as the
                // toolbar's School icon, so both open the same dialog.
                EmptyState(
                    onTrainClick = { viewModel.onEvent(MilitaryUiEvent.ShowTrainingDialog) }
                )
            } else {
                LazyColumn {
                    // The rows get the full resources map and the view model itself, so each item
                    // can read resource amounts and send its own events.
                    militaryUnitItems(
                        militaryUnits = uiState.militaryUnits,
                        resources = resources,
                        viewModel = viewModel
                    )
                }
            }
            
            // 训练对话框
            if (uiState.showTrainingDialog) {
                // A resource missing from the map counts as 0. If the map has no LABOR entry, the
                // dialog is offered 0 labor.
                val labor = resources[ResourceType.LABOR] ?: 0
                TrainingDialog(
                    availableLabor = labor,
                    availableFood = resources[ResourceType.FOOD] ?: 0,
                    onConfirm = { count ->
                        viewModel.onEvent(
                            MilitaryUiEvent.TrainUnits(count)
                        )
                    },
                    onDismiss = { viewModel.onEvent(MilitaryUiEvent.DismissDialog) }
                )
            }
            
            // 治疗对话框
            if (uiState.showTreatmentDialog) {
                // Only units with canTreat are offered. The confirm callback sends one TreatUnit
                // event per selected unit id, not the unit objects.
                val woundedUnits = uiState.militaryUnits.filter { it.canTreat }
                // Selecting three units and confirming sends three separate TreatUnit events, in
                // the order the dialog returns them.
                TreatmentDialog(
                    units = woundedUnits,
                    onConfirm = { selectedUnits ->
                        selectedUnits.forEach { unit ->
                            viewModel.onEvent(MilitaryUiEvent.TreatUnit(unit.id))
                        }
                    },
                    onDismiss = { viewModel.onEvent(MilitaryUiEvent.DismissDialog) }
                )
            }
            
            // 教程对话框
            if (showTutorial) {
                TutorialDialog(
                    title = "军事管理中心指南",
                    steps = getMilitaryTutorialSteps(),
                    currentStep = currentTutorialStep,
                    onNext = remember {
                        // remember has no keys here, so this action is built once while the
                        // tutorial dialog stays in composition. It receives the State holders
                        // themselves rather than their current values, so it refers to the same
                        // step, checkbox and visibility state that the other callbacks change.
                        NextTutorialStepAction(
                            coroutineScope, currentTutorialStepState, dontShowAgainCheckedState,
                            viewModel, showTutorialState
                        )
                    },
                    onFinish = {
                        // 完成教程时保存偏好
                        coroutineScope.launch {
                            // The checkbox is read when the coroutine runs. The dialog is hidden
                            // and the step reset to 0 right away, without waiting for hideTutorial
                            // to finish.
                            if (dontShowAgainChecked) {
                                viewModel.hideTutorial()
                            }
                        }
                        showTutorial = false
                        currentTutorialStep = 0
                    },
                    onSkip = {
                        // 跳过教程时保存偏好
                        coroutineScope.launch {
                            if (dontShowAgainChecked) {
                                // Skipping saves the preference the same way finishing does. When
                                // the box is unchecked, nothing is stored and the tutorial can
                                // appear again the next time the account loads.
                                viewModel.hideTutorial()
                            }
                        }
                        showTutorial = false
                        currentTutorialStep = 0
                    },
                    onPrevious = {
                        if (currentTutorialStep > 0) {
                            // The guard keeps the step from going below 0. On the first step,
                            // showPrevious is false and a stray call does nothing.
                            currentTutorialStep--
                        }
                    },
                    showPrevious = currentTutorialStep > 0,
                    onDontShowAgainChanged = { checked ->
                        dontShowAgainChecked = checked
                    }
                )
            }
        }
    }
}

/**
 * 空状态提示
 */
@Composable
private fun EmptyState(
    onTrainClick: () -> Unit
) {
    // The Box fills the space left inside the Scaffold padding and centres the column both ways.
    // The column itself stacks its children from the top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "暂无军事单位",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "使用劳动力训练军事单位",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            
            Button(
                onClick = onTrainClick,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.School,
                    contentDescription = "训练"
                )
                // The 8 dp spacer separates the icon from the label inside the button's row
                // content.
                Spacer(modifier = Modifier.width(8.dp))
                Text("训练军事单位")
            }
        }
    }
}

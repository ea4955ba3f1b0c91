/*
 * Creates a castle card: the player enters a territory name, the shared CardViewModel builds the
 * card and its QR codes, and the result can be saved as a file. The screen renders only from the
 * view model's uiState. Idle shows the form, Created shows the QR view with the card details and
 * actions, Error shows the message with a retry, and any other state shows a spinner. The typed
 * name lives in remembered state in this composable and is passed to the submit action. Every
 * button handler is built by a helper function that receives the view model, navigation
 * controller, context or state it needs.
 */
package com.dorlanor.ui.social.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/**
 * 创建城堡名片：输入领地名称 → 生成名片二维码 → 可保存为 .dfcard 文件
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateCardScreen(
    navController: NavController,
    viewModel: CardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The name is remembered across recompositions but is not part of the view model state. It
    // starts empty whenever the screen is composed anew. When the screen returns to Idle while
    // still composed, the field shows the earlier text again.
    val territoryName = remember { mutableStateOf("") }
    val context = LocalContext.current

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("城堡名片") },
                navigationIcon = { CreateCardBackButton(navController)() }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            // Binding uiState to a local value lets the Created and Error branches smart-cast and
            // read their fields.
            when (val state = uiState) {
                is CardViewModel.CardUiState.Created -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text("名片已生成", style = MaterialTheme.typography.headlineSmall)
                        // The factory runs when the view first enters composition, and there is no
                        // update block. The view is therefore built from the qrCodes held at that
                        // moment. Its size is fixed at 280 dp.
                        AndroidView(
                            factory = CardCreatedQrImage(state.qrCodes),
                            modifier = Modifier.size(280.dp)
                        )
                        // Shown only when the data needed more than one code. With two codes, it
                        // reads '数据较大，共 2 张二维码'.
                        if (state.qrCodes.size > 1) {
                            Text(
                                "数据较大，共 ${state.qrCodes.size} 张二维码",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // A summary of the generated card taken from state.cardFile;
                        // getFormattedResources supplies the resources line.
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
                                Text(state.cardFile.territoryName, style = MaterialTheme.typography.titleMedium)
                                Text("等级: ${state.cardFile.level}", style = MaterialTheme.typography.bodyMedium)
                                Text("人口: ${state.cardFile.population}", style = MaterialTheme.typography.bodyMedium)
                                Text(state.cardFile.getFormattedResources(), style = MaterialTheme.typography.bodyMedium)
                                // fileSize is shown as a raw byte count, without scaling to larger
                                // units.
                                Text(
                                    "数据大小: ${state.fileSize} 字节",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                        // The save action receives the context and the whole Created state, not
                        // single fields of it.
                        Button(
                            onClick = CreateCardSaveAction(context, state),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("保存名片文件")
                        }
                        // Regenerating goes through the view model, which changes uiState. The
                        // name field keeps its text because it lives in this composable.
                        OutlinedButton(
                            onClick = CreateCardResetAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("重新生成")
                        }
                        OutlinedButton(
                            onClick = CreateCardCloseAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("完成")
                        }
                    }
                }
                is CardViewModel.CardUiState.Error -> {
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
                        // Retry goes through CreateCardClearAction with the view model. The screen
                        // then shows whatever state uiState reports next.
                        Button(
                            onClick = CreateCardClearAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("重试")
                        }
                    }
                }
                is CardViewModel.CardUiState.Idle -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = "生成包含领地概况的名片，可通过二维码或文件分享给其他玩家。",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // singleLine keeps line breaks out of the name. Each edit goes through
                        // CreateCardTerritoryNameChange, which receives the same state object that
                        // feeds value.
                        OutlinedTextField(
                            value = territoryName.value,
                            onValueChange = CreateCardTerritoryNameChange(territoryName),
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("领地名称（留空使用用户名）") },
                            singleLine = true
                        )
                        // The submit action receives the state holder itself, not its current
                        // text, so the name it sees is the one present at click time.
                        Button(
                            onClick = CreateCardSubmitAction(viewModel, territoryName),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("生成名片")
                        }
                        OutlinedButton(
                            onClick = CreateCardCancelAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("取消")
                        }
                    }
                }
                else -> {
                    // Any state without its own branch here, such as Creating, shows a centred
                    // spinner. The align modifier works because the parent is a Box.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/*
 * Lets the player pick a gift file, reads its bytes, and hands them to GiftViewModel.importGift,
 * then shows the credited resources. Reading happens in the picker's result callback. Both read
 * exceptions and a null stream are reported through showError, so they appear in the same error
 * card as errors from the view model. The layout follows uiState: a success view for Imported, a
 * spinner while Importing or Creating, and the picker with any error message for every other
 * state.
 */
package com.dorlanor.ui.social.gift

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import timber.log.Timber

/**
 * 领取礼包：选择礼包文件 → 校验、解密 → 资源入账
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportGiftScreen(
    navController: NavHostController,
    viewModel: GiftViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The context is captured here so the picker callback can reach contentResolver outside
    // composition.
    val context = LocalContext.current

    // The launcher is created during composition, while launch is called only from the button
    // below. GetContent returns a content Uri, or null when the user backs out without choosing,
    // in which case nothing happens.
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            try {
                // openInputStream can return null, which is handled just below. use closes the
                // stream even if readBytes throws. The whole file is loaded into memory before
                // importGift sees it.
                val data = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (data != null) {
                    viewModel.importGift(data)
                } else {
                    viewModel.showError("无法读取礼包文件")
                }
            } catch (e: Exception) {
                // Any exception from opening or reading is logged and turned into an error state,
                // so it does not escape the callback.
                Timber.e(e, "读取礼包文件失败")
                viewModel.showError("无法读取礼包文件: ${e.message}")
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("领取礼包") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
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
            when (val state = uiState) {
                is GiftViewModel.GiftUiState.Imported -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                    ) {
                        Text("🎁", style = MaterialTheme.typography.displayLarge)
                        Text("礼包领取成功！", style = MaterialTheme.typography.headlineMedium)
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer
                            )
                        ) {
                            // The text is built from the resources carried by the Imported state,
                            // not from the file bytes.
                            Text(
                                text = GiftResourceValidator.formatResources(state.resources),
                                modifier = Modifier.padding(16.dp),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        Button(
                            onClick = { navController.popBackStack() },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("完成")
                        }
                    }
                }
                is GiftViewModel.GiftUiState.Importing, is GiftViewModel.GiftUiState.Creating -> {
                    // Creating is matched here as well because this screen shares the GiftUiState
                    // type with the create screen.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                else -> {
                    // Idle, Error and every state not matched above land here, so after a failed
                    // import the picker is still available for another try.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = "选择其他玩家发送给您的礼包文件，资源将直接存入您的仓库。每个礼包只能领取一次。",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        if (state is GiftViewModel.GiftUiState.Error) {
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
                        }
                        Button(
                            onClick = { filePickerLauncher.launch("*/*") },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("选择礼包文件")
                        }
                        OutlinedButton(
                            onClick = { navController.popBackStack() },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("取消")
                        }
                    }
                }
            }
        }
    }
}

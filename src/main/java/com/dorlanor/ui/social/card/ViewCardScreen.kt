/*
 * Shows another player's castle card, taken either from a scanned QR code or from a picked file.
 * File bytes are read in the picker callback and passed to importCard on the shared CardViewModel.
 * Scan results go to a handler that also receives the scanner flag. While that flag is set, the
 * scanner replaces the whole screen. Otherwise uiState picks the view: card details, an error, a
 * spinner, or the two entry buttons. isValidBase64 is a format check on text, built from a length
 * test and an anchored pattern.
 */
package com.dorlanor.ui.social.card

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dorlanor.ui.common.qrscanner.QrCodeScannerScreen
import timber.log.Timber

/**
 * Anchored to the whole string. It allows only the standard Base64 alphabet, with '=' permitted
 * just at the end and at most twice.
 */
private val base64Pattern = Regex("^[A-Za-z0-9+/]*={0,2}$")

/**
 * 判断二维码文本是否为标准 Base64（字母表、长度为 4 的倍数、末尾最多两个 '='）
 */
internal fun isValidBase64(data: String): Boolean {
    // The cheap checks come first: empty strings and lengths not divisible by 4 are rejected
    // before the regex runs. Example: 'abcd' and 'ab==' pass. 'abc' fails on length, 'ab=c' fails
    // because the '=' is not at the end, and 'a===' fails because it has three.
    return data.isNotEmpty() && data.length % 4 == 0 && base64Pattern.matches(data)
}

/**
 * 查看名片：扫描二维码或选择 .dfcard 文件，校验后显示名片内容
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewCardScreen(
    navController: NavController,
    viewModel: CardViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Whether the scanner is visible is local UI state, not part of the view model.
    val showQrScanner = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // GetContent opens the system picker. The callback gets null when the user backs out, and then
    // nothing happens.
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            try {
                // The whole file is read into memory inside the callback. A null stream leaves
                // uiState unchanged, because importCard is not called.
                val data = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (data != null) {
                    viewModel.importCard(data)
                }
            } catch (e: Exception) {
                // Read failures are only logged. The screen keeps its current state and shows no
                // error.
                Timber.e(e, "读取名片文件失败")
            }
        }
    }

    // While the flag is set, the scanner is the only thing drawn, and the early return skips the
    // Scaffold. Both the scan handler and the dismiss handler are given the flag.
    if (showQrScanner.value) {
        QrCodeScannerScreen(
            onQrCodeScanned = ViewCardQrResultHandler(viewModel, showQrScanner),
            onDismiss = ViewCardHideScanner(showQrScanner)
        )
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("查看名片") },
                navigationIcon = { ViewCardBackButton(navController)() }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            // Importing and Creating share a spinner. Every state without a branch, Idle and
            // Created among them, falls through to the entry view.
            when (val state = uiState) {
                is CardViewModel.CardUiState.Imported -> {
                    val card = state.cardFile
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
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
                                Text(card.territoryName, style = MaterialTheme.typography.headlineSmall)
                                Text("等级: ${card.level}", style = MaterialTheme.typography.bodyMedium)
                                Text("人口: ${card.population}", style = MaterialTheme.typography.bodyMedium)
                                Text(card.getFormattedResources(), style = MaterialTheme.typography.bodyMedium)
                                // createdAt is printed through its own string form, with no date
                                // formatting applied here.
                                Text(
                                    "创建时间: ${card.createdAt}",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                        OutlinedButton(
                            onClick = ViewCardResetAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("查看其他名片")
                        }
                        Button(
                            onClick = ViewCardDoneAction(navController),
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
                        // The two buttons are separate exits. Retry clears the error through the
                        // view model, and 返回 leaves through the navigation controller.
                        Button(
                            onClick = ViewCardClearAction(viewModel),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("重试")
                        }
                        OutlinedButton(
                            onClick = ViewCardCloseAction(navController),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("返回")
                        }
                    }
                }
                is CardViewModel.CardUiState.Importing, is CardViewModel.CardUiState.Creating -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                else -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            text = "扫描其他玩家的名片二维码，或选择名片文件（.dfcard）查看。",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // This only sets the scanner flag. The next recomposition replaces the
                        // screen with the scanner.
                        Button(
                            onClick = ViewCardShowScanner(showQrScanner),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("扫描二维码")
                        }
                        // Launches the picker. The chosen file comes back through the callback
                        // registered above.
                        OutlinedButton(
                            onClick = ViewCardPickFileAction(filePickerLauncher),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("选择名片文件")
                        }
                    }
                }
            }
        }
    }
}

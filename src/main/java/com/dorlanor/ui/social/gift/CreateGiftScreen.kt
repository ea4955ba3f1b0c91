/*
 * Lets the player enter an amount for each of six resource kinds, checks the amounts, and asks
 * GiftViewModel to build a gift, then shows the result. The screen reads GiftViewModel.uiState and
 * chooses one of three layouts: the input form for Idle or Error, the result view for Created, and
 * a spinner for every other state. Typed text stays in a map held by this composable and becomes
 * integers only when the button is pressed. The amounts pass through GiftResourceValidator first
 * and reach createGift only when that check does not return an error. The result view shows the
 * first QR code, a summary and the byte size, and can save the data through FileSaver.
 */
package com.dorlanor.ui.social.gift

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.dorlanor.util.storage.FileSaver

/** 礼包可包含的资源：键、名称、图标 */
private val giftResourceTypes = listOf(
    Triple("f", "食物", "🍎"),
    Triple("m", "医疗", "💊"),
    Triple("e", "教育", "📚"),
    Triple("fa", "信仰", "⛪"),
    Triple("mi", "军事物资", "⚔️"),
    Triple("l", "劳动力", "👷")
)

/**
 * 赠送礼包：填写各资源数量 → 生成加密礼包（二维码与文件）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateGiftScreen(
    navHostController: NavHostController,
    viewModel: GiftViewModel = hiltViewModel()
) {
    // Collecting the flow as state makes the screen recompose whenever the view model publishes a
    // new state, so each state change below switches the visible layout.
    val uiState by viewModel.uiState.collectAsState()
    // The context is read here during composition because FileSaver needs it inside a click
    // lambda, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // Entered text per resource key; blank or non-numeric text counts as 0.
    val amounts = remember { mutableStateMapOf<String, String>() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("赠送礼包") },
                navigationIcon = {
                    IconButton(onClick = { navHostController.popBackStack() }) {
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
            // Binding the subject to state lets each branch use its smart-cast fields, such as
            // message, qrCodes and giftFile. Idle and Error share one form, so an error card
            // appears above the button and the amounts already typed stay in the fields, because
            // the map lives above this when.
            when (val state = uiState) {
                is GiftViewModel.GiftUiState.Idle, is GiftViewModel.GiftUiState.Error -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text("选择要赠送的资源数量：", style = MaterialTheme.typography.bodyLarge)
                        // The form is driven by giftResourceTypes, so adding a Triple there adds a
                        // row and adds its key to the map sent to the view model. A key with no
                        // entry yet shows an empty field with the 0 placeholder.
                        giftResourceTypes.forEach { (key, label, icon) ->
                            GiftAmountField(
                                label = label,
                                icon = icon,
                                value = amounts[key] ?: "",
                                onValueChange = { amounts[key] = it }
                            )
                        }
                        // The message shown here comes either from the view model or from a
                        // validator failure passed to showError by the button below.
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
                        // The map always holds all six keys. For example, amounts f = "10" and m =
                        // "abc" with nothing else typed become f=10, m=0, e=0, fa=0, mi=0, l=0. A
                        // typed "-5" parses to -5, so any range limits are left to the validator.
                        // A validator Error goes to showError, which feeds the Error branch above;
                        // any other result calls createGift with the same map.
                        Button(
                            onClick = {
                                val resources = giftResourceTypes.associate { (key, _, _) ->
                                    key to (amounts[key]?.toIntOrNull() ?: 0)
                                }
                                when (val check = GiftResourceValidator.validateResourceAmounts(resources)) {
                                    is GiftResourceValidator.ValidationResult.Error -> viewModel.showError(check.message)
                                    else -> viewModel.createGift(resources)
                                }
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("生成礼包")
                        }
                    }
                }
                is GiftViewModel.GiftUiState.Created -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text("礼包已生成", style = MaterialTheme.typography.headlineSmall)
                        // Only the first code is drawn. When the list is empty no image appears,
                        // and the rest of the view still renders.
                        state.qrCodes.firstOrNull()?.let { qr ->
                            Image(
                                bitmap = qr.asImageBitmap(),
                                contentDescription = "礼包二维码",
                                modifier = Modifier.size(280.dp)
                            )
                        }
                        // With two or more codes only the first is visible above, so this line
                        // states how many codes there are and suggests sending a file instead.
                        if (state.qrCodes.size > 1) {
                            Text(
                                "数据较大，共 ${state.qrCodes.size} 张二维码，建议保存为文件发送",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                        // The summary card shows the resources as formatted by the gift file
                        // itself, together with the encoded size reported by the Created state.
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
                                Text(state.giftFile.getFormattedResources(), style = MaterialTheme.typography.bodyMedium)
                                Text(
                                    "数据大小: ${state.fileSize} 字节",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                        // Saving goes straight through FileSaver with the gift's id and the
                        // encoded bytes and does not involve the view model or uiState.
                        Button(
                            onClick = { FileSaver.saveGiftFile(context, state.giftFile.id, state.giftData) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("保存礼包文件")
                        }
                        // Calls reset on the view model. This screen does not clear the amounts
                        // map, so earlier entries remain in the fields for as long as this
                        // composable stays in composition.
                        OutlinedButton(
                            onClick = { viewModel.reset() },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("再送一个")
                        }
                        OutlinedButton(
                            onClick = { navHostController.popBackStack() },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("完成")
                        }
                    }
                }
                else -> {
                    // Any state not matched above, such as Creating, shows only a centered
                    // spinner. The Box scope is what makes align available here.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * Draws one row per resource: the emoji icon, an 80 dp label so all fields line up, and a text
 * field that takes the remaining width through weight. The row keeps no state of its own. The
 * caller supplies the value and stores every change, so the text lives only in the caller's map.
 */
@Composable
private fun GiftAmountField(
    label: String,
    icon: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(icon, style = MaterialTheme.typography.titleLarge)
        Text(
            text = label,
            modifier = Modifier.width(80.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // The Number keyboard type only selects the on-screen keyboard and does not filter typed
        // or pasted characters, which is why the caller treats text that cannot be parsed as 0.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("0") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}

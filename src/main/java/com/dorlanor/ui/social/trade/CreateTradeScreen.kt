/*
 * Builds the trade screen and renders whichever TradeViewModel state is current. In the form, the
 * user enters amounts of five resources to offer and to request, and can pick incoming trade
 * files. The text of the ten fields lives in MutableState holders kept by CreateTradeScreen. It
 * flows down into CreateTradeForm and ResourceInputRow, and edits flow back up through the change
 * callbacks. A picked file is read into bytes and handed to confirmTradeFile or completeTrade.
 * RequestCreated and Confirmed show TradeRequestSuccessScreen with QR codes and a save button, and
 * Completed lists the received resources.
 */
package com.dorlanor.ui.social.trade

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material3.Divider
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import com.dorlanor.ui.social.gift.GiftResourceValidator
import com.dorlanor.util.storage.FileSaver
import timber.log.Timber

/**
 * The ten text states are remembered at the top of this function, outside the when. They therefore
 * stay in composition while a success screen is showing, and the form reopens with the last
 * entries if the state returns to Idle or Error. uiState is collected with collectAsState, so each
 * new view model state recomposes the whole screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateTradeScreen(
    navController: NavController,
    viewModel: TradeViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The readFile and onSave lambdas capture this context. It is read here because LocalContext
    // can only be read during composition.
    val context = LocalContext.current

    // Steps 2 and 3: the partner picks the request file to confirm it, the requester picks the
    // confirmation file to complete the trade.
    val readFile: (Uri?) -> ByteArray? = { uri ->
        uri?.let {
            // A null uri skips the read entirely. A null stream also yields null. Any exception is
            // logged and turned into null. In each of these cases the let in the picker callbacks
            // skips the view model call.
            runCatching { context.contentResolver.openInputStream(it)?.use { input -> input.readBytes() } }
                .onFailure { e -> Timber.e(e, "读取交易文件失败") }.getOrNull()
        }
    }
    // GetContent hands back the chosen document's Uri, or null when the picker is dismissed. The
    // bytes reach confirmTradeFile only when readFile produced a non-null array.
    val requestPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        readFile(uri)?.let(viewModel::confirmTradeFile)
    }
    // This follows the same flow as requestPicker, but a successful read goes to completeTrade
    // instead.
    val confirmPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        readFile(uri)?.let(viewModel::completeTrade)
    }
    
    // The offer defaults are 100, 50, 20, 20 and 30 for food, medical, education, faith and
    // military. remember keeps them across recompositions but not across activity recreation,
    // after which they fall back to these defaults.
    val offerFood = remember { mutableStateOf("100") }
    val offerMedical = remember { mutableStateOf("50") }
    val offerEducation = remember { mutableStateOf("20") }
    val offerFaith = remember { mutableStateOf("20") }
    val offerMilitary = remember { mutableStateOf("30") }
    
    // The request defaults are 50 food and 100 medical, with zero for the rest. All values are
    // held as raw strings, and nothing in this file checks that they parse as numbers.
    val requestFood = remember { mutableStateOf("50") }
    val requestMedical = remember { mutableStateOf("100") }
    val requestEducation = remember { mutableStateOf("0") }
    val requestFaith = remember { mutableStateOf("0") }
    val requestMilitary = remember { mutableStateOf("0") }
    
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("创建交易") },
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
            // Binding uiState to a val lets each branch smart-cast it and read fields such as
            // state.qrCodes. The form is shown for both Idle and Error, so a failed attempt keeps
            // the entered values on screen. The else branch catches every state not matched here,
            // Creating among them, and shows only a centered spinner.
            when (val state = uiState) {
                is TradeViewModel.TradeUiState.Idle, is TradeViewModel.TradeUiState.Error -> {
                    // Callbacks are passed by name, so their order here does not matter. The
                    // positional arguments to CreateTradeClick do matter: five offer values, then
                    // five request values, each in food, medical, education, faith, military order.
                    CreateTradeForm(
                        offerFood = offerFood.value,
                        offerMedical = offerMedical.value,
                        offerEducation = offerEducation.value,
                        offerFaith = offerFaith.value,
                        offerMilitary = offerMilitary.value,
                        requestFood = requestFood.value,
                        requestMedical = requestMedical.value,
                        requestEducation = requestEducation.value,
                        requestFaith = requestFaith.value,
                        requestMilitary = requestMilitary.value,
                        onRequestFoodChange = { requestFood.value = it },
                        onRequestMedicalChange = { requestMedical.value = it },
                        onRequestEducationChange = { requestEducation.value = it },
                        onRequestFaithChange = { requestFaith.value = it },
                        onRequestMilitaryChange = { requestMilitary.value = it },
                        onOfferFoodChange = { offerFood.value = it },
                        onOfferMedicalChange = { offerMedical.value = it },
                        onOfferEducationChange = { offerEducation.value = it },
                        onOfferFaithChange = { offerFaith.value = it },
                        onOfferMilitaryChange = { offerMilitary.value = it },
                        onCreateClick = CreateTradeClick(
                            viewModel,
                            offerFood, offerMedical, offerEducation, offerFaith, offerMilitary,
                            requestFood, requestMedical, requestEducation, requestFaith, requestMilitary
                        ),
                        onPickRequestClick = { requestPicker.launch("*/*") },
                        onPickConfirmClick = { confirmPicker.launch("*/*") },
                        isLoading = uiState is TradeViewModel.TradeUiState.Creating,
                        errorMessage = (uiState as? TradeViewModel.TradeUiState.Error)?.message
                    )
                }
                is TradeViewModel.TradeUiState.RequestCreated -> {
                    // The request file is saved as the trade ID plus .dftrade, with state.fileData
                    // as the bytes handed to FileSaver. The summary text comes entirely from
                    // formatTrade() on the request.
                    TradeRequestSuccessScreen(
                        title = "交易请求已创建！",
                        tradeId = state.tradeRequest.tradeId,
                        summary = state.tradeRequest.formatTrade(),
                        qrCodes = state.qrCodes,
                        fileSize = state.fileSize,
                        saveLabel = "保存交易请求文件",
                        onSave = { FileSaver.saveTradeFile(context, "${state.tradeRequest.tradeId}.dftrade", state.fileData) },
                        onBack = { navController.popBackStack() }
                    )
                }
                is TradeViewModel.TradeUiState.Confirmed -> {
                    // Confirmed reuses the same success screen. Here the summary is built as two
                    // lines, offer then request, each formatted by
                    // GiftResourceValidator.formatResources. The file gets the .dfconfirm
                    // extension.
                    TradeRequestSuccessScreen(
                        title = "交易已确认！",
                        tradeId = state.tradeConfirm.tradeId,
                        summary = "提供: ${GiftResourceValidator.formatResources(state.tradeConfirm.offer)}\n" +
                            "需求: ${GiftResourceValidator.formatResources(state.tradeConfirm.request)}",
                        qrCodes = state.qrCodes,
                        fileSize = state.fileSize,
                        saveLabel = "保存交易确认文件",
                        onSave = { FileSaver.saveTradeFile(context, "${state.tradeConfirm.tradeId}.dfconfirm", state.fileData) },
                        onBack = { navController.popBackStack() }
                    )
                }
                is TradeViewModel.TradeUiState.Completed -> {
                    // This is the end of the flow. It lists the resources received and offers a
                    // single button that pops back; no file is produced or saved here.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                    ) {
                        Text("交易完成！", style = MaterialTheme.typography.headlineMedium)
                        Text("获得: ${GiftResourceValidator.formatResources(state.resources)}")
                        Button(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth()) {
                            Text("完成")
                        }
                    }
                }
                else -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * The form holds no state of its own. It only displays the ten strings it is given and forwards
 * edits, the create click and the picker requests to the caller. Offer rows are laid out before
 * request rows, and each group is built by ResourceInputRow.
 */
@Composable
private fun CreateTradeForm(
    offerFood: String,
    offerMedical: String,
    offerEducation: String,
    offerFaith: String,
    offerMilitary: String,
    requestFood: String,
    requestMedical: String,
    requestEducation: String,
    requestFaith: String,
    requestMilitary: String,
    onRequestFoodChange: (String) -> Unit,
    onRequestMedicalChange: (String) -> Unit,
    onRequestEducationChange: (String) -> Unit,
    onRequestFaithChange: (String) -> Unit,
    onRequestMilitaryChange: (String) -> Unit,
    onOfferFoodChange: (String) -> Unit,
    onOfferMedicalChange: (String) -> Unit,
    onOfferEducationChange: (String) -> Unit,
    onOfferFaithChange: (String) -> Unit,
    onOfferMilitaryChange: (String) -> Unit,
    onCreateClick: () -> Unit,
    onPickRequestClick: () -> Unit,
    onPickConfirmClick: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?
) {
    // verticalScroll lets the ten input rows, the buttons and the optional error card extend past
    // the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The card appears only while errorMessage is non-null, which happens only in the Error
        // state. It sits first: the form opens scrolled to the top after each attempt.
        if (errorMessage != null) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        
        Text(
            text = "设置您提供的资源和需求的资源：",
            style = MaterialTheme.typography.bodyLarge
        )
        
        Text(
            text = "您提供的资源",
            style = MaterialTheme.typography.titleMedium
        )
        
        // Offered amounts are edited here. Each edit travels back through the onOffer callbacks to
        // the matching MutableState in CreateTradeScreen, which then recomposes this form with the
        // new string.
        ResourceInputRow(
            foodValue = offerFood,
            medicalValue = offerMedical,
            educationValue = offerEducation,
            faithValue = offerFaith,
            militaryValue = offerMilitary,
            onFoodChange = onOfferFoodChange,
            onMedicalChange = onOfferMedicalChange,
            onEducationChange = onOfferEducationChange,
            onFaithChange = onOfferFaithChange,
            onMilitaryChange = onOfferMilitaryChange
        )
        
        Divider()
        
        Text(
            text = "您需求的资源",
            style = MaterialTheme.typography.titleMedium
        )
        
        // The request rows mirror the offer rows but write into the request states. Mixing up the
        // two callback sets would swap what the user offers with what they ask for.
        ResourceInputRow(
            foodValue = requestFood,
            medicalValue = requestMedical,
            educationValue = requestEducation,
            faithValue = requestFaith,
            militaryValue = requestMilitary,
            onFoodChange = onRequestFoodChange,
            onMedicalChange = onRequestMedicalChange,
            onEducationChange = onRequestEducationChange,
            onFaithChange = onRequestFaithChange,
            onMilitaryChange = onRequestMilitaryChange
        )
        
        // The button is disabled while isLoading so that onCreateClick cannot fire twice. The
        // label is then replaced by a 24dp spinner in onPrimary so it stays visible against the
        // button color.
        Button(
            onClick = onCreateClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading
        ) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            } else {
                Text("创建交易")
            }
        }

        Divider()
        Text("收到对方的交易请求文件时选择它确认交易；收到确认文件后选择它完成交易。", style = MaterialTheme.typography.bodyMedium)
        OutlinedButton(onClick = onPickRequestClick, modifier = Modifier.fillMaxWidth()) {
            Text("选择交易请求文件")
        }
        OutlinedButton(onClick = onPickConfirmClick, modifier = Modifier.fillMaxWidth()) {
            Text("选择交易确认文件")
        }
    }
}

@Composable
private fun ResourceInputRow(
    foodValue: String,
    medicalValue: String,
    educationValue: String,
    faithValue: String,
    militaryValue: String,
    onFoodChange: (String) -> Unit,
    onMedicalChange: (String) -> Unit,
    onEducationChange: (String) -> Unit,
    onFaithChange: (String) -> Unit,
    onMilitaryChange: (String) -> Unit
) {
    // Fields always appear in food, medical, education, faith, military order, and both the offer
    // and request sections share this order.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ResourceInputField("食物", foodValue, onFoodChange, "🍎")
        ResourceInputField("医疗", medicalValue, onMedicalChange, "💊")
        ResourceInputField("教育", educationValue, onEducationChange, "📚")
        ResourceInputField("信仰", faithValue, onFaithChange, "⛪")
        ResourceInputField("军事物资", militaryValue, onMilitaryChange, "⚔️")
    }
}

@Composable
private fun ResourceInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    icon: String
) {
    // The label has a fixed 80dp width so the text fields line up across all five rows. weight(1f)
    // gives each field whatever width remains after the icon and the label.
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
        // Edits are forwarded exactly as typed. KeyboardType.Number only selects the on-screen
        // keyboard, so empty or non-digit text can still reach the state.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }
}

/**
 * Shown after a trade request is created or confirmed: the file's QR codes and its save button.
 * onBack pops this screen off the back stack rather than returning to the form.
 */
@Composable
private fun TradeRequestSuccessScreen(
    title: String,
    tradeId: String,
    summary: String,
    qrCodes: List<Bitmap>,
    fileSize: Int,
    saveLabel: String,
    onSave: () -> Unit,
    onBack: () -> Unit
) {
    // The content is centered and scrollable, since a summary card plus several 280dp QR codes can
    // be taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Text("✅", style = MaterialTheme.typography.displayLarge)
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Text(
            text = "交易ID: $tradeId",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        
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
                // summary supplies the whole text (formatTrade() for a request). This card does not lay out
                // individual resources.
                Text(summary, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // One 280dp image is drawn per bitmap, with content descriptions numbered from 1, so three
        // codes are labeled 1, 2 and 3. An empty list shows no code at all.
        qrCodes.forEachIndexed { index, qr ->
            Image(bitmap = qr.asImageBitmap(), contentDescription = "交易二维码 ${index + 1}", modifier = Modifier.size(280.dp))
        }
        // fileSize is shown as a byte count, taken as given from the state; this screen does not
        // measure the data itself.
        Text(
            "数据大小: $fileSize 字节",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Button(onClick = onSave, modifier = Modifier.fillMaxWidth()) {
            Text(saveLabel)
        }
        OutlinedButton(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("返回")
        }
    }
}

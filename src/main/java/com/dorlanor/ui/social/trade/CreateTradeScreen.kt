package com.dorlanor.ui.social.trade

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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import com.dorlanor.domain.model.social.TradeRequest

/**
 * TopAppBar is an experimental Material 3 API, so the opt-in is required for this screen to
 * compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateTradeScreen(
    navController: NavController,
    viewModel: TradeViewModel = hiltViewModel()
) {
    // uiState is a delegated property, so the branches below cannot smart-cast it and must cast
    // explicitly.
    val uiState by viewModel.uiState.collectAsState()
    
    // Field text is held here with remember rather than inside the form, so typed values survive
    // the form leaving composition and reappear on return to Idle or Error. remember is not
    // rememberSaveable, so these reset to the defaults if the activity is recreated.
    val offerFood = remember { mutableStateOf("100") }
    val offerMedical = remember { mutableStateOf("50") }
    val offerEducation = remember { mutableStateOf("20") }
    val offerFaith = remember { mutableStateOf("20") }
    val offerMilitary = remember { mutableStateOf("30") }
    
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
            // The form is shown for Idle and Error so the user can edit and resubmit after a
            // failure. Any other state replaces the form entirely.
            when (uiState) {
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
                        isLoading = uiState is TradeViewModel.TradeUiState.Creating,
                        errorMessage = (uiState as? TradeViewModel.TradeUiState.Error)?.message
                    )
                }
                is TradeViewModel.TradeUiState.RequestCreated -> {
                    // Only RequestCreated carries a tradeRequest, hence the cast inside this
                    // branch.
                    TradeRequestSuccessScreen(
                        request = (uiState as TradeViewModel.TradeUiState.RequestCreated).tradeRequest,
                        onBack = { navController.popBackStack() }
                    )
                }
                else -> {
                    // Covers every state not matched above, such as a pending creation, with a
                    // centred spinner.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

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
    isLoading: Boolean,
    errorMessage: String?
) {
    // Ten input rows plus headings, the error card and the button can exceed the screen height, so
    // the column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = "设置您提供的资源和需求的资源：",
            style = MaterialTheme.typography.bodyLarge
        )
        
        Text(
            text = "您提供的资源",
            style = MaterialTheme.typography.titleMedium
        )
        
        // The offer and request sections share one row layout, so both always list resources in
        // the same order.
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
        
        // The card appears only while errorMessage is non-null, which happens only in the Error
        // state.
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
        
        // Disabling the button while loading stops a second createTrade call for the same
        // submission.
        Button(
            onClick = onCreateClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading
        ) {
            // The 24 dp spinner replaces the label inside the button, so the button keeps roughly
            // its size.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            } else {
                Text("创建交易")
            }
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
    // Field order here fixes the on-screen order for both the offer and request sections.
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
        // KeyboardType.Number only selects the soft keyboard layout. It does not filter input, so
        // pasted or empty text still reaches onValueChange.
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
 * Shown after a trade request is created. onBack pops this screen off the back stack rather than
 * returning to the form.
 */
@Composable
private fun TradeRequestSuccessScreen(
    request: TradeRequest,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Text("✅", style = MaterialTheme.typography.displayLarge)
        Text("交易请求已创建！", style = MaterialTheme.typography.headlineMedium)
        Text(
            text = "交易ID: ${request.tradeId}",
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
                // formatTrade() supplies the whole summary text. This card does not lay out
                // individual resources.
                Text(request.formatTrade(), style = MaterialTheme.typography.bodyMedium)
            }
        }
        
        Button(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("返回")
        }
    }
}

/*
 * Lets the player type a gift code and redeem it for the given account through GiftCodeViewModel.
 * The typed code lives in the view model's giftCode flow, and every edit goes through
 * onGiftCodeChange. uiState drives a Loading flag, a success card and an error card. Each button
 * press passes accountId to redeemGiftCode, and the screen keeps no state of its own.
 */
package com.dorlanor.ui.social.giftcode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 礼包码兑换：输入礼包码 → 校验 → 资源入账
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedeemCodeScreen(
    accountId: String,
    onBackClick: () -> Unit,
    viewModel: GiftCodeViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The field text is read back from the view model rather than held locally, so the field shows
    // whatever onGiftCodeChange stores.
    val giftCode by viewModel.giftCode.collectAsState()
    // While the state is Loading, both the field and the button are disabled, so the code cannot
    // be edited or submitted again until the state changes.
    val isLoading = uiState is GiftCodeViewModel.RedeemUiState.Loading

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("礼包码兑换") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text("输入礼包码领取资源，每个礼包码每个账号只能兑换一次。", style = MaterialTheme.typography.bodyLarge)

            OutlinedTextField(
                value = giftCode,
                onValueChange = viewModel::onGiftCodeChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("礼包码") },
                singleLine = true,
                enabled = !isLoading
            )

            // Only Success and Error add a card. Idle, Loading and any other state show nothing
            // between the field and the button.
            when (val state = uiState) {
                is GiftCodeViewModel.RedeemUiState.Success -> {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    ) {
                        Text(
                            text = state.message,
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                is GiftCodeViewModel.RedeemUiState.Error -> {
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
                else -> {}
            }

            // The caller's account id goes with every request. The screen does no check of its
            // own, so even an empty code is passed to redeemGiftCode.
            Button(
                onClick = { viewModel.redeemGiftCode(accountId) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading
            ) {
                // While loading, a 24 dp spinner in the button's content color replaces the label
                // inside the button.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Text("兑换")
                }
            }
        }
    }
}

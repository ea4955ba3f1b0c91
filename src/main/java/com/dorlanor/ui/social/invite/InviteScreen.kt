/*
 * Offers two invite actions on one screen: asking InviteViewModel to generate the player's own
 * code, and redeeming a code the player types. The typed code is local composable state and is
 * trimmed before it is sent. The result of either action comes back through uiState and becomes a
 * single message card, drawn in error colors only for the Error state. States not matched in the
 * message expression show a spinner instead of a card.
 */
package com.dorlanor.ui.social.invite

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlanor.ui.social.gift.GiftResourceValidator

/**
 * 邀请码：生成自己的邀请码，或兑换他人的邀请码领取奖励
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteScreen(
    onBackClick: () -> Unit,
    viewModel: InviteViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps the typed text across recompositions only. It is not saved across
    // configuration changes.
    var code by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("邀请码") },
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
            Text("把自己的邀请码分享给新玩家，或输入他人的邀请码领取奖励。", style = MaterialTheme.typography.bodyLarge)
            Button(onClick = viewModel::generateInviteCode, modifier = Modifier.fillMaxWidth()) {
                Text("生成我的邀请码")
            }
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("邀请码") },
                singleLine = true
            )
            // trim removes leading and trailing whitespace, so " AB12 " is sent as "AB12". An
            // empty or blank field is still sent, as an empty string.
            Button(onClick = { viewModel.redeemInviteCode(code.trim()) }, modifier = Modifier.fillMaxWidth()) {
                Text("兑换邀请码")
            }

            // The when is used as an expression: Generated, Redeemed and Error yield text, and
            // Idle yields null. Every other state draws a spinner at this point in the column and
            // then yields null, so no card follows it.
            val message = when (val state = uiState) {
                is InviteViewModel.InviteUiState.Generated -> "我的邀请码: ${state.inviteCode.code}"
                is InviteViewModel.InviteUiState.Redeemed ->
                    "兑换成功！获得：${GiftResourceValidator.formatResources(state.inviteeRewards)}"
                is InviteViewModel.InviteUiState.Error -> state.message
                is InviteViewModel.InviteUiState.Idle -> null
                else -> {
                    CircularProgressIndicator()
                    null
                }
            }
            if (message != null) {
                // This flag is computed from the same uiState as message, so the card colors match
                // the branch that produced the text.
                val isError = uiState is InviteViewModel.InviteUiState.Error
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isError) MaterialTheme.colorScheme.errorContainer
                        else MaterialTheme.colorScheme.primaryContainer
                    )
                ) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(16.dp),
                        color = if (isError) MaterialTheme.colorScheme.onErrorContainer
                        else MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

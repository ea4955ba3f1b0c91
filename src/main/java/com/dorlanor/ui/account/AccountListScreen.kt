/*
 * Shows the local accounts from AccountListViewModel's state as cards, with an add-account button
 * below in every state. Tapping a card that is not the current account stores it in
 * selectedAccount, and a non-null value shows SwitchAccountDialog for it. Dismissing the dialog
 * clears the selection. On success the selection is cleared first and then onSwitchSuccess runs.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlanor.R
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The local accounts ([AccountListViewModel]); tapping one other than the current account opens
 * [SwitchAccountDialog] for it.
 *
 * @param currentAccountId account of the current session, marked as current and not switchable
 * @param onSwitchSuccess called once the other account's session is open
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountListScreen(
    currentAccountId: String?,
    onNavigateBack: () -> Unit,
    onAddAccount: () -> Unit,
    onSwitchSuccess: () -> Unit,
    viewModel: AccountListViewModel
) {
    val uiState by viewModel.uiState.collectAsState()
    // Plain remember keeps the selection across recompositions but not across activity recreation,
    // so the dialog closes on rotation.
    var selectedAccount by remember { mutableStateOf<UserAccount?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.account_switch_title)) },
                navigationIcon = { SecurityQuestionsBackButton(onNavigateBack)() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.account_switch_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The state is copied into a local val so the when branches can smart-cast it, which a
            // delegated property does not allow.
            when (val state = uiState) {
                is AccountListUiState.Loading -> Text(stringResource(R.string.account_switch_loading))
                is AccountListUiState.Empty -> {
                    Text(stringResource(R.string.account_switch_no_accounts), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.account_switch_no_accounts_hint), style = MaterialTheme.typography.bodySmall)
                }
                is AccountListUiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
                is AccountListUiState.Success -> state.accounts.forEach { account ->
                    val isCurrent = account.id == currentAccountId
                    WastelandCard(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        condition = CardCondition.Normal,
                        onClick = if (isCurrent) null else { { selectedAccount = account } }
                    ) {
                        Text(account.username, style = MaterialTheme.typography.titleMedium)
                        if (isCurrent) {
                            Text(
                                stringResource(R.string.account_switch_current_account),
                                color = WastelandColors.success,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        Text(
                            stringResource(R.string.account_switch_created_at, formatAccountTime(account.createdAt)),
                            style = MaterialTheme.typography.bodySmall
                        )
                        // The last-login line is left out when lastLoginAt is null.
                        account.lastLoginAt?.let {
                            Text(
                                stringResource(R.string.account_switch_last_login, formatAccountTime(it)),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            WastelandButton(
                text = stringResource(R.string.account_switch_add_account),
                onClick = onAddAccount,
                modifier = Modifier.fillMaxWidth(),
                config = ButtonConfig.secondary()
            )
        }
    }

    // The dialog is composed after the Scaffold, outside its layout, and only while an account is
    // selected.
    selectedAccount?.let { account ->
        SwitchAccountDialog(
            account = account,
            onDismiss = { selectedAccount = null },
            onSwitchSuccess = {
                selectedAccount = null
                onSwitchSuccess()
            }
        )
    }
}

/**
 * Uses the device's default locale and time zone, and makes a new formatter on each call.
 */
private fun formatAccountTime(timestamp: Long): String =
    SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(Date(timestamp))

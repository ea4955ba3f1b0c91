/*
 * Shows a confirmation dialog for switching to one given account and drives it from the view
 * model's uiState. Idle, Error and AccountLocked show the prompt, Loading shows a blank dialog
 * that cannot be dismissed, Success shows a result dialog, and any other state shows nothing. A
 * LaunchedEffect reacts to Success and Cancelled by calling back to the caller and then resetting
 * the view model. The default view model comes from a factory that builds a SwitchAccountUseCase
 * from the application's user and session repositories.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorlanor.DorlaNorApp
import com.dorlanor.R
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.usecase.SwitchAccountUseCase
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.component.WastelandCard
import com.dorlanor.ui.theme.style.ButtonConfig
import com.dorlanor.ui.theme.style.CardCondition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun SwitchAccountDialog(
    account: UserAccount,
    onDismiss: () -> Unit = {},
    onSwitchSuccess: () -> Unit = {},
    viewModel: AccountSwitchViewModel = viewModel(
        factory = createAccountSwitchViewModelFactory()
    )
) {
    // collectAsState recomposes the dialog on every new uiState value, and both the effect below
    // and the when block read this one value.
    val accountSwitchState by viewModel.uiState.collectAsState()
    val application = LocalContext.current.applicationContext as DorlaNorApp

    // The effect is keyed on the state value, so the block runs again only when that value
    // changes; a new state equal to the previous one triggers nothing.
    LaunchedEffect(accountSwitchState) {
        when (accountSwitchState) {
            is AccountSwitchUiState.Success -> {
                // Background jobs are scheduled for the dialog's own account.id before the caller
                // hears of success, and resetState runs last so the handled Success does not stay
                // the current state.
                application.scheduleAccountJobs(account.id)
                onSwitchSuccess()
                viewModel.resetState()
            }
            is AccountSwitchUiState.Cancelled -> {
                // Both the outside-dismiss request and the cancel button call cancelSwitch, so the
                // caller's onDismiss runs here, from the effect, rather than directly from a
                // click.
                onDismiss()
                viewModel.resetState()
            }
            else -> { /* 不处理 */ }
        }
    }

    // Binding state here lets each branch smart-cast it to Error, AccountLocked or Success and
    // read that state's fields.
    when (val state = accountSwitchState) {
        is AccountSwitchUiState.Idle,
        is AccountSwitchUiState.Error,
        is AccountSwitchUiState.AccountLocked -> {
            // Cancelling goes through the view model, so a lock or error message shown here is
            // cleared (resetState above) before the dialog opens for another account.
            AlertDialog(
                onDismissRequest = viewModel::cancelSwitch,
                title = {},
                text = {
                    Column {
                        Text(text = "确定要切换到以下账户吗？")
                        Spacer(modifier = Modifier.height(16.dp))
                        WastelandCard(Modifier.fillMaxWidth(), CardCondition.Normal) {
                            Text(text = account.username)
                        }
                        // Error and AccountLocked are rendered the same way: the state's message
                        // in the error colour below the account card.
                        if (state is AccountSwitchUiState.Error) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = state.message,
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall
                            )
                        } else if (state is AccountSwitchUiState.AccountLocked) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = state.message,
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                },
                confirmButton = {
                    WastelandButton(
                        text = "切换",
                        onClick = {
                            viewModel.switchToAccount(account.id, account.username)
                        },
                        config = ButtonConfig.primary().copy(enabled = state !is AccountSwitchUiState.Loading)
                    )
                },
                dismissButton = {
                    WastelandButton(
                        text = "取消",
                        onClick = viewModel::cancelSwitch,
                        config = ButtonConfig.secondary()
                    )
                }
            )
        }
        is AccountSwitchUiState.Loading -> {
            Dialog(onDismissRequest = {}) {
                // Loading dialog - cannot dismiss during loading
            }
        }
        is AccountSwitchUiState.Success -> {
            // This is rendered while uiState stays Success. The effect above calls resetState in
            // reaction to this same value, so how long the dialog shows depends on the state that
            // resetState sets.
            Dialog(onDismissRequest = {}) {
                Surface(
                    shape = MaterialTheme.shapes.medium,
                    tonalElevation = 8.dp
                ) {
                    SwitchSuccessContent(
                        state = state
                    )
                }
            }
        }
        else -> Unit
    }
}

@Composable
private fun createAccountSwitchViewModelFactory(): AccountSwitchViewModelFactory {
    // This runs as the default argument of viewModel(). The lifecycle library uses the factory
    // only when no AccountSwitchViewModel exists yet in the owner's store, so otherwise the use
    // case built here goes unused.
    val context = LocalContext.current
    // This cast throws ClassCastException if the application class is not DorlaNorApp.
    val application = context.applicationContext as DorlaNorApp
    
    val switchAccountUseCase = SwitchAccountUseCase(
        application.userRepository,
        application.sessionRepository
    )
    
    return AccountSwitchViewModelFactory(
        switchAccount = switchAccountUseCase
    )
}

/**
 * Body of the success dialog: the view model's message, the account now in use and when its
 * session started.
 */
@Composable
private fun SwitchSuccessContent(state: AccountSwitchUiState.Success) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(
            text = state.message,
            style = MaterialTheme.typography.titleMedium,
            color = WastelandColors.success
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The localized label and the username are joined with a full-width colon.
        Text(
            text = stringResource(R.string.account_switch_current_account) + "：" + state.session.userAccount.username,
            style = MaterialTheme.typography.bodyMedium
        )
        // sessionStart is passed to Date(long), so it is read as milliseconds since the epoch. The
        // formatted text fills the format argument of the account_switch_last_login string.
        Text(
            text = stringResource(R.string.account_switch_last_login, formatTimestamp(state.session.sessionStart)),
            style = MaterialTheme.typography.bodySmall,
            color = WastelandColors.onSurface
        )
    }
}

private fun formatTimestamp(timestamp: Long): String {
    // A new formatter is made on each call, so no SimpleDateFormat instance is shared. It uses the
    // default locale and time zone and gives a four-digit year, two-digit month and day with
    // Chinese date characters, then 24-hour hours and minutes.
    val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
    return formatter.format(Date(timestamp))
}

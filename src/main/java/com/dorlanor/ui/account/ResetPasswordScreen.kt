/*
 * Takes a new password twice and submits a reset for the account being recovered, then replaces
 * the form with a success message and a login button. Both password fields live only in local
 * remember state, not in the view model. uiState decides the layout: Success replaces the form,
 * Resetting disables the submit button, and AccountLocked or Error show their text under the
 * fields. The username is displayed but cannot be edited.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dorlanor.R
import com.dorlanor.ui.theme.color.WastelandColors

/**
 * Last recovery step: a new password for [username]. After the reset, [onLogin] leads to the
 * login screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordScreen(
    username: String,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    viewModel: PasswordRecoveryViewModel
) {
    // Read through .value, so every new state, including the switch to Success, recomposes the
    // whole column.
    val uiState = viewModel.uiState.collectAsState()
    // Plain remember, not rememberSaveable, so neither password is written to saved instance state
    // and both start empty whenever this composable is recreated.
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.password_recovery_reset_title)) },
                navigationIcon = { ResetPasswordScreenBackButton(onBack)() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.password_recovery_reset_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Shows the account name under the subtitle, so the user can see whose password is
            // being reset.
            Text(
                text = username,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(top = 4.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Success short-circuits the rest of the column. return@Column leaves the lambda, so
            // the fields, the error line and the submit button are not composed at all.
            if (uiState.value is PasswordRecoveryUiState.Success) {
                Text(
                    text = stringResource(R.string.password_recovery_success),
                    color = WastelandColors.success,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Leaving this step is left entirely to onLogin, and nothing in this screen resets
                // the view model state.
                Button(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.login_button))
                }
                return@Column
            }

            // PasswordVisualTransformation masks the text only on screen. newPassword.value still
            // holds the plain text that is handed to the submit action.
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = remember { ResetPasswordNewPasswordChange(newPassword) },
                label = { Text(stringResource(R.string.password_recovery_new_password)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = remember { ResetPasswordConfirmPasswordChange(confirmPassword) },
                label = { Text(stringResource(R.string.password_recovery_confirm_password)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )

            // Only AccountLocked and Error carry a message on this step. IncorrectAnswers,
            // NoQuestions and every other state show nothing here.
            val message = when (val state = uiState.value) {
                is PasswordRecoveryUiState.AccountLocked -> state.message
                is PasswordRecoveryUiState.Error -> state.message
                else -> null
            }
            message?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The remembered action receives both field holders and is keyed only on viewModel.
            // The holders stay the same objects while this composable lives, so the action can see
            // the text as it is at click time. The button is disabled only during Resetting, so a
            // click in any other state, including Error, submits again.
            Button(
                onClick = remember(viewModel) { ResetPasswordSubmit(viewModel, newPassword, confirmPassword) },
                enabled = uiState.value !is PasswordRecoveryUiState.Resetting,
                modifier = Modifier.fillMaxWidth(),
                content = { ResetPasswordButtonLabel(uiState)(this) }
            )
        }
    }
}

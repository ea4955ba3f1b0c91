/*
 * A registration form whose four inputs live in rememberSaveable local state. Each keystroke is
 * passed to the ViewModel's validators, and their results come back as separate StateFlows shown
 * under the fields. The screen itself only decides whether the submit button is enabled.
 * Submitting sends the raw fields and the trimmed invite code to createAccount. uiState then
 * drives the loading look, the error text and, on Success, a single navigation callback after
 * resetState.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorlanor.R
import com.dorlanor.ui.common.ValidationErrorText
import com.dorlanor.ui.theme.color.WastelandColors
import com.dorlanor.util.validation.InputValidator

/**
 * Registration: username (checked for format and availability while typing), password with its
 * strength, confirmation and an optional invite code.
 *
 * @param onAccountCreated called once with the new account's id
 */
@Composable
fun CreateAccountScreen(
    onAccountCreated: (String) -> Unit,
    viewModel: CreateAccountViewModel = viewModel(factory = CreateAccountViewModel.Factory)
) {
    // Used to clear focus on submit, which closes the keyboard.
    val focusManager = LocalFocusManager.current
    val uiState by viewModel.uiState.collectAsState()
    val usernameValidation by viewModel.usernameValidation.collectAsState()
    val passwordValidation by viewModel.passwordValidation.collectAsState()
    val confirmPasswordValidation by viewModel.confirmPasswordValidation.collectAsState()
    val passwordStrength by viewModel.passwordStrength.collectAsState()
    val usernameAvailable by viewModel.usernameAvailable.collectAsState()

    // rememberSaveable keeps what the user typed across configuration changes. Validation results
    // live in the ViewModel flows instead.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    var inviteCode by rememberSaveable { mutableStateOf("") }

    // The state is reset after reporting, so returning to this screen does not report again.
    LaunchedEffect(uiState) {
        // A local copy lets the Success check smart-cast before the account id is read.
        val state = uiState
        if (state is CreateAccountUiState.Success) {
            viewModel.resetState()
            onAccountCreated(state.account.id)
        }
    }

    // While loading, every field and the button are disabled.
    val isLoading = uiState is CreateAccountUiState.Loading

    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            Text(
                text = stringResource(R.string.account_creation_title),
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                text = stringResource(R.string.account_creation_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The username shows as an error when its format check fails or availability is false.
            // A null availability, meaning no answer yet, is not an error.
            OutlinedTextField(
                value = username,
                onValueChange = {
                    username = it
                    viewModel.validateUsername(it)
                },
                label = { Text(stringResource(R.string.account_creation_username)) },
                placeholder = { Text(stringResource(R.string.account_creation_username_hint)) },
                isError = usernameValidation is com.dorlanor.domain.model.ValidationResult.Error ||
                    usernameAvailable == false,
                singleLine = true,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth()
            )
            ValidationErrorText(validationResult = usernameValidation)
            // The nullable Boolean has three cases, and null shows nothing.
            when (usernameAvailable) {
                true -> Text(
                    text = stringResource(R.string.account_creation_username_available),
                    color = WastelandColors.success,
                    style = MaterialTheme.typography.bodySmall
                )
                false -> Text(
                    text = stringResource(R.string.account_creation_username_taken),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
                null -> Unit
            }

            Spacer(modifier = Modifier.height(8.dp))

            // A password change rechecks the confirmation against the new value, but only when a
            // confirmation has already been typed, so an empty confirm field shows no early
            // mismatch.
            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it
                    viewModel.validatePassword(it)
                    if (confirmPassword.isNotEmpty()) viewModel.validateConfirmPassword(it, confirmPassword)
                },
                label = { Text(stringResource(R.string.account_creation_password)) },
                placeholder = { Text(stringResource(R.string.account_creation_password_hint)) },
                isError = passwordValidation is com.dorlanor.domain.model.ValidationResult.Error,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth()
            )
            ValidationErrorText(validationResult = passwordValidation)
            // A null strength shows no line. The when is used as a value, so it must cover every
            // PasswordStrength constant, and adding one fails compilation here.
            passwordStrength?.let { strength ->
                val (label, color) = when (strength) {
                    InputValidator.PasswordStrength.WEAK -> "弱" to WastelandColors.danger
                    InputValidator.PasswordStrength.MEDIUM -> "中" to WastelandColors.caution
                    InputValidator.PasswordStrength.STRONG -> "强" to WastelandColors.success
                }
                Text(
                    text = "密码强度：$label",
                    color = color,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The confirmation is checked against the password currently held in this screen's
            // state.
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = {
                    confirmPassword = it
                    viewModel.validateConfirmPassword(password, it)
                },
                label = { Text(stringResource(R.string.account_creation_confirm_password)) },
                placeholder = { Text(stringResource(R.string.account_creation_confirm_password_hint)) },
                isError = confirmPasswordValidation is com.dorlanor.domain.model.ValidationResult.Error,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth()
            )
            ValidationErrorText(validationResult = confirmPasswordValidation)

            Spacer(modifier = Modifier.height(8.dp))

            // The invite code is not validated while typing. It is only trimmed on submit, and may
            // be blank.
            OutlinedTextField(
                value = inviteCode,
                onValueChange = { inviteCode = it },
                label = { Text("邀请码（可选）") },
                singleLine = true,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth()
            )

            (uiState as? CreateAccountUiState.Error)?.let { error ->
                Text(
                    text = error.message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The button needs a non-blank username but only non-empty passwords. Full validation
            // is left to createAccount, which receives the username and passwords untrimmed.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    viewModel.createAccount(username, password, confirmPassword, inviteCode.trim())
                },
                enabled = !isLoading && username.isNotBlank() && password.isNotEmpty() && confirmPassword.isNotEmpty(),
                modifier = Modifier.fillMaxWidth()
            ) {
                // While loading, the disabled button shows a spinner and a progress label in place
                // of its text.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                    Text(
                        text = stringResource(R.string.account_creation_creating),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                } else {
                    Text(stringResource(R.string.account_creation_create))
                }
            }
        }
    }
}

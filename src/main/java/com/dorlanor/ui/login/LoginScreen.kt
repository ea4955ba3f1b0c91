/*
 * Keeps the whole login form in local Compose state: username, password, a visibility toggle, a
 * busy flag and the last error text. Pressing the button launches a coroutine in the screen's
 * scope that calls the repository taken from the DorlaNorApp application object. Each LoginResult
 * case is then mapped either to a callback or to the error text. While the busy flag is set every
 * field and button is disabled, and any edit to a field clears the shown error.
 */
package com.dorlanor.ui.login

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dorlanor.DorlaNorApp
import com.dorlanor.R
import com.dorlanor.domain.model.LoginResult
import kotlinx.coroutines.launch

/**
 * Login to a local account. Credentials are checked by UserRepository.verifyCredentials, which
 * counts failures and locks the account after too many; its messages are shown under the fields.
 *
 * @param onLoginSuccess called with the account id once the credentials are accepted
 * @param onAccountLocked called with the end of the lock (epoch ms) when the account is locked
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    onLoginSuccess: (String) -> Unit,
    onNavigateToCreateAccount: () -> Unit,
    onNavigateToPasswordRecovery: () -> Unit,
    onNavigateBack: () -> Unit,
    onAccountLocked: (Long) -> Unit = {}
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This scope is tied to the composition, so leaving the screen cancels a credential check that
    // is still in flight.
    val coroutineScope = rememberCoroutineScope()
    // Requires the application object to be DorlaNorApp, or the cast throws. remember keeps the
    // same repository across recompositions.
    val userRepository = remember { (context.applicationContext as DorlaNorApp).userRepository }

    // Plain remember, not rememberSaveable, so typed text and the error are lost if the activity
    // is recreated, for example on a configuration change.
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    var isLoggingIn by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.login_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = stringResource(R.string.action_back)
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.login_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Editing either field drops the error, so a message never sits beside input it no
            // longer describes.
            OutlinedTextField(
                value = username,
                onValueChange = {
                    username = it
                    errorMessage = null
                },
                label = { Text(stringResource(R.string.login_username)) },
                leadingIcon = {
                    Icon(Icons.Default.Person, contentDescription = stringResource(R.string.login_username_icon))
                },
                singleLine = true,
                enabled = !isLoggingIn,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))

            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it
                    errorMessage = null
                },
                label = { Text(stringResource(R.string.login_password)) },
                leadingIcon = {
                    Icon(Icons.Default.Lock, contentDescription = stringResource(R.string.login_password_icon))
                },
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon shows the action, not the state: while the password is visible,
                        // the crossed-out eye offers to hide it.
                        Icon(
                            if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = stringResource(
                                if (passwordVisible) R.string.login_hide_password else R.string.login_show_password
                            )
                        )
                    }
                },
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                enabled = !isLoggingIn,
                modifier = Modifier.fillMaxWidth()
            )

            // The error is drawn only when a check has failed and nothing has been typed since.
            errorMessage?.let { error ->
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Clearing focus closes the keyboard. isLoggingIn is set before the coroutine starts,
            // so the button is disabled at once and a second tap cannot start a parallel check.
            // The button is enabled only when the username has a non-space character and the
            // password is non-empty; a password made only of spaces passes this check.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    isLoggingIn = true
                    coroutineScope.launch {
                        // Only the username is trimmed, so " bob " becomes "bob". The password is
                        // passed exactly as typed, spaces included.
                        when (val result = userRepository.verifyCredentials(username.trim(), password)) {
                            is LoginResult.Success -> onLoginSuccess(result.account.id)
                            is LoginResult.InvalidCredentials -> errorMessage = result.message
                            is LoginResult.AccountLocked -> {
                                // A locked account both shows the repository's message and reports
                                // the lock end, in epoch milliseconds, to onAccountLocked.
                                errorMessage = result.message
                                onAccountLocked(result.lockedUntil)
                            }
                            is LoginResult.ValidationError -> errorMessage = result.message
                            is LoginResult.Error -> errorMessage = result.message
                        }
                        // This runs after every branch, success included, so the form is
                        // re-enabled if the screen is still shown after onLoginSuccess.
                        isLoggingIn = false
                    }
                },
                enabled = !isLoggingIn && username.isNotBlank() && password.isNotEmpty(),
                modifier = Modifier.fillMaxWidth()
            ) {
                // The spinner takes the label's place while the check runs.
                if (isLoggingIn) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Text(stringResource(R.string.login_button))
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Both links are disabled during a check, so navigation cannot start while a check is
            // running.
            TextButton(onClick = onNavigateToPasswordRecovery, enabled = !isLoggingIn) {
                Text(stringResource(R.string.login_forgot_password))
            }
            TextButton(onClick = onNavigateToCreateAccount, enabled = !isLoggingIn) {
                Text(stringResource(R.string.login_no_account))
            }
        }
    }
}

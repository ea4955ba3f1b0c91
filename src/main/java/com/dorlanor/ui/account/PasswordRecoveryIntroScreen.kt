/*
 * Collects a username and starts password recovery, moving on only after the view model reports
 * that the account's security questions are loaded. The view model's uiState drives the screen:
 * Loading disables the button, NoQuestions, AccountLocked and Error become an error line, and
 * AnswerQuestions triggers navigation. The submitted flag ties that navigation to a tap made on
 * this screen. The username is trimmed only when it is handed to onContinueClick.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlanor.R

/**
 * First recovery step: the username. Continue loads the account's security questions; once they
 * are there, [onContinueClick] gets the username.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordRecoveryIntroScreen(
    onBackClick: () -> Unit,
    onContinueClick: (String) -> Unit,
    viewModel: PasswordRecoveryViewModel
) {
    // Kept as a State and read through .value, so each new state recomposes the screen and
    // restarts the effect that is keyed on it.
    val uiState = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the typed name in saved instance state, while submitted below uses
    // plain remember and starts as false again whenever it is recreated.
    val username = rememberSaveable { mutableStateOf("") }
    // Set by a tap on continue, so returning to this screen with questions already loaded does not
    // move on again by itself.
    val submitted = remember { mutableStateOf(false) }

    // The effect restarts only when the state value changes, so navigation happens on the first
    // AnswerQuestions value that arrives after a tap.
    LaunchedEffect(uiState.value) {
        if (submitted.value && uiState.value is PasswordRecoveryUiState.AnswerQuestions) {
            // Cleared before navigating, so a later run of the effect with the same state cannot
            // call onContinueClick a second time.
            submitted.value = false
            onContinueClick(username.value.trim())
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.password_recovery_title)) },
                navigationIcon = { PasswordRecoveryIntroBackButton(onBackClick)() }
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
                text = stringResource(R.string.password_recovery_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            OutlinedTextField(
                value = username.value,
                onValueChange = remember { PasswordRecoveryIntroUsernameChange(username) },
                label = { Text(stringResource(R.string.password_recovery_username)) },
                placeholder = { Text(stringResource(R.string.password_recovery_username_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )

            // Only these three states produce a message, and every other state, including Loading
            // and AnswerQuestions, shows none. NoQuestions uses a fixed resource string, while the
            // other two carry their own text.
            val message = when (val state = uiState.value) {
                is PasswordRecoveryUiState.NoQuestions -> stringResource(R.string.password_recovery_no_questions)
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

            // Keyed on viewModel only. The username holder passed in is the same object across
            // recompositions, so the remembered action is not rebuilt on each keystroke.
            val submit = remember(viewModel) { PasswordRecoveryIntroSubmit(viewModel, username) }
            // submitted is raised before submit() runs, so any state change caused by the
            // submission is already treated as coming from this tap. The button is disabled only
            // while the state is Loading.
            Button(
                onClick = {
                    submitted.value = true
                    submit()
                },
                enabled = uiState.value !is PasswordRecoveryUiState.Loading,
                modifier = Modifier.fillMaxWidth(),
                content = { PasswordRecoveryIntroButtonLabel(uiState)(this) }
            )
        }
    }
}

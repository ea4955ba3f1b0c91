/*
 * Lists the account's security questions with one answer field each, sends the answers for
 * checking, and moves to the new-password step when the view model reports SetNewPassword.
 * Questions and answers both live in view model flows, and answers are matched to questions by
 * list position. On entry the screen loads the questions itself if the view model holds a
 * different username, so it works whether or not the first step already loaded them. Navigation
 * happens only after a tap made on this screen.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlanor.R

/**
 * Second recovery step: answer the security questions of [username]. Once the answers are
 * verified, [onNext] opens the new-password step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityQuestionsScreen(
    username: String,
    onBack: () -> Unit,
    onNext: () -> Unit,
    viewModel: PasswordRecoveryViewModel
) {
    val uiState = viewModel.uiState.collectAsState()
    val questions by viewModel.securityQuestions.collectAsState()
    // answers runs parallel to questions and may be shorter, which is why each field reads its
    // slot with getOrElse.
    val answers by viewModel.answers.collectAsState()
    // Set by a tap on verify, so coming back to this screen does not move on again by itself.
    val submitted = remember { mutableStateOf(false) }

    // Loads the questions for this username unless the view model already holds them.
    LaunchedEffect(username) {
        // Comparing against the view model's username avoids a second load when the same name was
        // already submitted. A different name starts a fresh load for that name.
        if (viewModel.username.value != username) viewModel.submitUsername(username)
    }

    LaunchedEffect(uiState.value) {
        if (submitted.value && uiState.value is PasswordRecoveryUiState.SetNewPassword) {
            // Cleared before onNext, so a later recomposition that still sees SetNewPassword
            // cannot navigate twice.
            submitted.value = false
            onNext()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.password_recovery_questions_title)) },
                navigationIcon = { SecurityQuestionsBackButton(onBack)() }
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
                text = stringResource(R.string.password_recovery_questions_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Draws one label and one field per question, and index links each field to its answer
            // slot. With questions [q0, q1] and answers ["a"], the second field shows an empty
            // string until something is typed.
            questions.forEachIndexed { index, question ->
                Text(
                    text = question.questionText,
                    style = MaterialTheme.typography.titleSmall
                )
                OutlinedTextField(
                    value = answers.getOrElse(index) { "" },
                    onValueChange = remember(viewModel, index) { SecurityQuestionsAnswerChange(viewModel, index) },
                    label = { Text(stringResource(R.string.password_recovery_answer_hint)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // IncorrectAnswers and NoQuestions map to fixed resource strings, while AccountLocked
            // and Error show the message they carry. Every other state shows nothing.
            val message = when (val state = uiState.value) {
                is PasswordRecoveryUiState.IncorrectAnswers -> stringResource(R.string.password_recovery_incorrect_answers)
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
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Built once per view model. The button stays disabled while there are no questions
            // yet or while Verifying, and submitted is raised before submit() runs.
            val submit = remember(viewModel) { SecurityQuestionsSubmit(viewModel) }
            Button(
                onClick = {
                    submitted.value = true
                    submit()
                },
                enabled = questions.isNotEmpty() && uiState.value !is PasswordRecoveryUiState.Verifying,
                modifier = Modifier.fillMaxWidth()
            ) {
                SecurityQuestionsVerifyButton(uiState)
            }
        }
    }
}

/*
 * Builds a Compose screen where the user picks up to three preset security questions, enters and
 * confirms an answer for each, and saves the complete ones for userId. The screen keeps all cards
 * in one list state and replaces the whole list on every edit. Each SecurityQuestionCard holds
 * only its own dropdown open flag and reports edits back through callbacks. On save, the complete
 * cards are filtered out and handed to SaveQuestionsJob together with the shared saving and error
 * state objects. Small internal helpers read and write the MutableState values for the card list
 * and the menu flag.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.dorlanor.DorlaNorApp
import com.dorlanor.R
import com.dorlanor.domain.model.SecurityQuestionInput
import com.dorlanor.domain.model.ValidationResult
import com.dorlanor.ui.common.ValidationErrorText
import kotlinx.coroutines.launch

// Default skip handler; the skip button is only shown when a different handler is passed
private val NoSkip: () -> Unit = {}

/**
 * Screen for setting up security questions.
 */
@Composable
fun SecurityQuestionsSetupScreen(
    userId: String,
    onQuestionsSaved: () -> Unit = {},
    onSkip: () -> Unit = NoSkip
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Each id in the string array is looked up by name as a string resource; getIdentifier returns
    // 0 when no such resource exists, and mapNotNull drops those ids, so the menu can hold fewer
    // entries than the array. This lookup is not remembered and runs again on every recomposition.
    val questionIdRes = stringArrayResource(R.array.security_question_ids)
    val presetQuestions = questionIdRes.mapNotNull { id ->
        val resId = context.resources.getIdentifier(id, "string", context.packageName)
        if (resId != 0) context.getString(resId) else null
    }

    // The screen starts with three empty cards, and rememberSaveable keeps the list across
    // configuration changes. Every callback below builds a modified copy and assigns it, because
    // that assignment is what makes Compose notice the change.
    var selectedQuestions by rememberSaveable {
        mutableStateOf(listOf(
            QuestionState(selectedQuestion = "", answer = "", confirmAnswer = "", answerError = null),
            QuestionState(selectedQuestion = "", answer = "", confirmAnswer = "", answerError = null),
            QuestionState(selectedQuestion = "", answer = "", confirmAnswer = "", answerError = null)
        ))
    }

    // isSaving uses plain remember, so after the activity is recreated it starts as false again,
    // while generalError is saveable and survives. Both state objects are kept by reference so
    // that SaveQuestionsJob can change them from outside this composable.
    val isSavingState = remember { mutableStateOf(false) }
    var isSaving by isSavingState
    val generalErrorState = rememberSaveable { mutableStateOf<String?>(null) }
    var generalError by generalErrorState
    // The repository is fetched once from the application object; the cast requires the
    // application class to be DorlaNorApp.
    val securityQuestionRepository = remember {
        (context.applicationContext as DorlaNorApp).securityQuestionRepository
    }

    // These messages are resolved here during composition because stringResource cannot be called
    // from the click callbacks or from the coroutine below.
    val answerTooShortError = stringResource(R.string.security_questions_answer_short)
    val answersMismatchError = stringResource(R.string.security_questions_answers_mismatch)
    val minQuestionsError = stringResource(R.string.security_questions_min_error)
    val saveError = stringResource(R.string.security_questions_error)

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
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
                text = stringResource(R.string.security_questions_title),
                style = MaterialTheme.typography.headlineMedium
            )

            Text(
                text = stringResource(R.string.security_questions_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Each card writes back to its own position through the captured index, replacing only
            // that element of the copied list.
            selectedQuestions.forEachIndexed { index, questionState ->
                SecurityQuestionCard(
                    questionNumber = index + 1,
                    presetQuestions = presetQuestions,
                    selectedQuestion = questionState.selectedQuestion,
                    answer = questionState.answer,
                    confirmAnswer = questionState.confirmAnswer,
                    answerError = questionState.answerError,
                    onQuestionSelected = { question ->
                        selectedQuestions = selectedQuestions.toMutableList().apply {
                            set(index, get(index).copy(selectedQuestion = question))
                        }
                    },
                    onAnswerChanged = { answer ->
                        selectedQuestions = selectedQuestions.toMutableList().apply {
                            set(index, get(index).copy(
                                answer = answer,
                                answerError = if (answer.isNotEmpty() && answer.length < 3) answerTooShortError else null
                            ))
                        }
                    },
                    onConfirmAnswerChanged = { confirm ->
                        selectedQuestions = selectedQuestions.toMutableList().apply {
                            set(index, get(index).copy(
                                confirmAnswer = confirm,
                                answerError = if (confirm.isNotEmpty() && confirm != questionState.answer) answersMismatchError else null
                            ))
                        }
                    },
                    onRemove = {
                        if (selectedQuestions.size > 1) {
                            // The size check keeps at least one card, matching showRemove below,
                            // so the list is never empty.
                            selectedQuestions = selectedQuestions.toMutableList().apply {
                                removeAt(index)
                            }
                        }
                    },
                    showRemove = selectedQuestions.size > 1,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The add button only appears below three cards, which caps the list at three; a new
            // card starts empty like the initial ones.
            if (selectedQuestions.size < 3) {
                Button(
                    onClick = {
                        selectedQuestions = selectedQuestions.toMutableList().apply {
                            add(QuestionState(
                                selectedQuestion = "",
                                answer = "",
                                confirmAnswer = "",
                                answerError = null
                            ))
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.security_questions_add_question))
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            generalError?.let { error ->
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }

            // Save is enabled once any single card is complete: a question is chosen, the answer
            // has at least 3 characters and the confirmation matches. For example, if card 1 is
            // complete and cards 2 and 3 are empty, the button is enabled and only card 1 is
            // saved.
            val hasValidQuestions = !isSaving && selectedQuestions.any { q ->
                q.selectedQuestion.isNotEmpty() &&
                q.answer.length >= 3 &&
                q.answer == q.confirmAnswer
            }

            Button(
                onClick = {
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        isSaving = true
                        generalError = null

                        // The same completeness check runs again on the state at click time, and
                        // incomplete cards are dropped without any message.
                        val questionAnswers = selectedQuestions.filter { q ->
                            q.selectedQuestion.isNotEmpty() &&
                            q.answer.length >= 3 &&
                            q.answer == q.confirmAnswer
                        }

                        // If nothing is complete, the general error is shown and isSaving is reset
                        // here, because SaveQuestionsJob never runs in this case to clear it.
                        if (questionAnswers.isEmpty()) {
                            generalError = minQuestionsError
                            isSaving = false
                            return@launch
                        }

                        // Saves the answers (hashed by the repository) for userId. SaveQuestionsJob
                        // clears isSaving, then calls onQuestionsSaved, or shows the error.
                        SaveQuestionsJob(
                            securityQuestionRepository = securityQuestionRepository,
                            userId = userId,
                            questions = questionAnswers.map { q ->
                                SecurityQuestionInput(questionText = q.selectedQuestion, answer = q.answer)
                            },
                            onQuestionsSaved = onQuestionsSaved,
                            isSaving = isSavingState,
                            generalError = generalErrorState,
                            saveError = saveError,
                        ).run()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = hasValidQuestions
            ) {
                // While saving, a spinner replaces the label; the button itself is disabled
                // because hasValidQuestions includes !isSaving.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(stringResource(R.string.security_questions_save))
                }
            }

            // The check compares identity with the NoSkip default, so passing any other lambda,
            // even an empty one, shows the skip button. Skip is disabled while a save is running.
            if (onSkip !== NoSkip) {
                Spacer(modifier = Modifier.height(8.dp))
                Button(
                    onClick = onSkip,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSaving
                ) {
                    Text(stringResource(R.string.security_questions_skip))
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SecurityQuestionCard(
    questionNumber: Int,
    presetQuestions: List<String>,
    selectedQuestion: String,
    answer: String,
    confirmAnswer: String,
    answerError: String?,
    onQuestionSelected: (String) -> Unit,
    onAnswerChanged: (String) -> Unit,
    onConfirmAnswerChanged: (String) -> Unit,
    onRemove: () -> Unit,
    showRemove: Boolean,
    modifier: Modifier = Modifier
) {
    // The open flag lives in each card and is not saveable, so the menu is closed again after
    // recreation.
    var expanded by remember { mutableStateOf(false) }

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The card title is formatted with the 1-based questionNumber passed in by the
                // screen.
                Text(
                    text = stringResource(R.string.security_questions_question_title, questionNumber),
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.weight(1f)
                )
                if (showRemove) {
                    IconButton(onClick = onRemove) {
                        Icon(Icons.Default.Close, contentDescription = "Remove")
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Tapping the anchor field toggles expanded through onExpandedChange, and dismissing
            // the menu closes it.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it }
            ) {
                // The field is read-only with a no-op onValueChange, so a question can only be set
                // by picking a menu item; menuAnchor ties the menu's position to this field.
                OutlinedTextField(
                    value = selectedQuestion,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(stringResource(R.string.security_questions_select_label)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                    },
                    colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
                )

                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // Picking an item reports the question text itself, not its resource id, and
                    // then closes the menu.
                    presetQuestions.forEach { question ->
                        DropdownMenuItem(
                            text = { Text(question) },
                            onClick = {
                                onQuestionSelected(question)
                                expanded = false
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            OutlinedTextField(
                value = answer,
                onValueChange = onAnswerChanged,
                label = { Text(stringResource(R.string.security_questions_answer_label)) },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text),
                singleLine = true
            )
            // answerError comes from the screen state. The confirm callback can set it to the
            // mismatch message, so that message can also appear under the answer field.
            ValidationErrorText(
                validationResult = if (answerError != null) ValidationResult.Error(answerError) else ValidationResult.Success
            )

            Spacer(modifier = Modifier.height(8.dp))

            // confirmError is recomputed from the current values on every composition, independent
            // of the stored answerError. For example, answer "blue" with confirmation "blu" shows
            // the mismatch, and typing "blue" clears it. An empty confirmation never shows an
            // error.
            val confirmError = if (confirmAnswer.isNotEmpty() && confirmAnswer != answer) {
                stringResource(R.string.security_questions_answers_mismatch)
            } else null

            OutlinedTextField(
                value = confirmAnswer,
                onValueChange = onConfirmAnswerChanged,
                label = { Text(stringResource(R.string.security_questions_confirm_answer_label)) },
                modifier = Modifier.fillMaxWidth(),
                isError = confirmError != null,
                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text),
                singleLine = true
            )

            // The mismatch text is drawn only when confirmError is set, with the same look as the
            // general error on the screen.
            confirmError?.let { error ->
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}

/** Whether the question menu of a card is open. */
internal fun securityQuestionCardExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

/** Opens or closes the question menu of a card. */
internal fun setSecurityQuestionCardExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    // Writing the state value schedules recomposition of any composable that read it, such as the
    // open flag of a card's menu.
    expanded.value = value
}

/** The current question cards. */
internal fun selectedQuestionsValue(selectedQuestions: MutableState<List<QuestionState>>): List<QuestionState> =
    selectedQuestions.value

/** Replaces the question cards with [value]. */
internal fun setSelectedQuestionsValue(selectedQuestions: MutableState<List<QuestionState>>, value: List<QuestionState>) {
    // A new list object has to be assigned for readers to be notified, because changing the old
    // list in place does not change the state value.
    selectedQuestions.value = value
}

/*
 * Handles the save click. Rows with an empty selected question are dropped, and the rest become
 * SecurityQuestionInput values. If none remain, minQuestionsError is shown through generalError
 * and nothing is saved. Otherwise isSaving is raised and SaveQuestionsJob runs in coroutineScope,
 * which later lowers the flag and reports the outcome.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.dorlanor.domain.model.SecurityQuestionInput
import com.dorlanor.domain.repository.SecurityQuestionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler for the save button.
 *
 * Clears focus, validates at least one filled question, then launches [SaveQuestionsJob].
 */
internal class SaveQuestionsClick(
    private val focusManager: FocusManager,
    private val minQuestionsError: String,
    private val coroutineScope: CoroutineScope,
    private val selectedQuestions: MutableState<List<QuestionState>>,
    private val generalError: MutableState<String?>,
    private val isSaving: MutableState<Boolean>,
    private val onQuestionsSaved: () -> Unit,
    private val securityQuestionRepository: SecurityQuestionRepository,
    private val userId: String,
    private val saveError: String,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Example: rows whose selected questions are "A", "" and "B" yield two inputs; answers are
        // passed as typed, and confirmAnswer is not checked here.
        val validInputs =
            selectedQuestions.value
                .filter { it.selectedQuestion.isNotEmpty() }
                .map { question ->
                    SecurityQuestionInput(
                        questionText = question.selectedQuestion,
                        answer = question.answer,
                    )
                }
        if (validInputs.isEmpty()) {
            generalError.value = minQuestionsError
            return
        }
        // Raised before launching, so the label shows the spinner while the job runs;
        // SaveQuestionsJob resets it.
        isSaving.value = true
        coroutineScope.launch {
            SaveQuestionsJob(
                securityQuestionRepository = securityQuestionRepository,
                userId = userId,
                questions = validInputs,
                onQuestionsSaved = onQuestionsSaved,
                isSaving = isSaving,
                generalError = generalError,
                saveError = saveError,
            ).run()
        }
    }
}

package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

/**
 * Updates the confirmation answer of the question row at [index] and sets or clears the
 * mismatch error depending on whether it equals the row's answer.
 */
internal class ConfirmAnswerChanged(
    private val selectedQuestions: MutableState<List<QuestionState>>,
    private val questionState: QuestionState,
    private val answersMismatchError: String,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(confirmAnswer: String) {
        // Copies the list and assigns a new one, so the MutableState sees a changed value and
        // recomposes.
        val updated = selectedQuestions.value.toMutableList()
        // Compared with the answer held in questionState; an empty confirmation matches an empty
        // answer.
        val isMatching = confirmAnswer == questionState.answer
        updated[index] =
            updated[index].copy(
                confirmAnswer = confirmAnswer,
                confirmAnswerError = if (isMatching) null else answersMismatchError,
            )
        selectedQuestions.value = updated
    }
}

/*
 * Replaces the answer of the entry at index with a validated copy and writes a new list back into
 * the shared state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

/** Called with the new answer string when the answer text changes. */
internal class SetAnswerAt(
    private val selectedQuestions: MutableState<List<QuestionState>>,
    private val answerTooShortError: String,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(answer: String) {
        val old = selectedQuestionsValue(selectedQuestions)
        // An answer shorter than three characters gets the error text, so "ab" is flagged while
        // "abc" sets answerError back to null.
        setSelectedQuestionsValue(
            selectedQuestions,
            old.toMutableList().apply {
                set(
                    index,
                    get(index).copy(
                        answer = answer,
                        answerError = if (answer.length < 3) answerTooShortError else null
                    )
                )
            }
        )
    }

}

/*
 * Click handler that appends one blank QuestionState to the shared list by assigning a new list.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

/**
 * Appends a new empty question slot.
 */
internal class AddQuestionClick(
    private val selectedQuestions: MutableState<List<QuestionState>>,
) : () -> Unit {
    override fun invoke() {
        selectedQuestions.value = selectedQuestions.value + QuestionState()
    }
}

package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

/**
 * Removes the question row at [index].
 *
 * The size > 1 guard keeps at least one row in the list.
 */
internal class RemoveQuestionClick(
    private val selectedQuestions: MutableState<List<QuestionState>>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // With one row left the click does nothing, so this handler never empties the list.
        if (selectedQuestions.value.size > 1) {
            val updated = selectedQuestions.value.toMutableList()
            updated.removeAt(index)
            selectedQuestions.value = updated
        }
    }
}

package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

/** Called with the question text when a dropdown item is tapped. */
internal class SelectQuestionAt(
    private val selectedQuestions: MutableState<List<QuestionState>>,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(question: String) {
        val old = selectedQuestionsValue(selectedQuestions)
        // Stores a new list so the state sees a change; an out-of-range index throws. The answer
        // and its error are kept.
        setSelectedQuestionsValue(
            selectedQuestions,
            old.toMutableList().apply { set(index, get(index).copy(selectedQuestion = question)) }
        )
    }

}

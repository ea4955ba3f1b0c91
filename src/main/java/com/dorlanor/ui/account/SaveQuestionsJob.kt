package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Coroutine body for [SaveQuestionsClick].
 *
 * Delays for 1 000ms, then clears the saving state and calls [onQuestionsSaved].
 */
internal class SaveQuestionsJob(
    private val onQuestionsSaved: () -> Unit,
    private val isSaving: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(1_000)
        // Cleared before the callback runs, so onQuestionsSaved already sees isSaving as false.
        isSaving.value = false
        onQuestionsSaved()
    }
}

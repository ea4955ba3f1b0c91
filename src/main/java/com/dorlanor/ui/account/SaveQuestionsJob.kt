package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import com.dorlanor.domain.model.SecurityQuestionInput
import com.dorlanor.domain.repository.SecurityQuestionRepository

/**
 * Coroutine body for [SaveQuestionsClick].
 *
 * Saves [questions] for [userId] through [SecurityQuestionRepository.createQuestions], then clears
 * the saving state and calls [onQuestionsSaved]; a failed save shows its message in [generalError]
 * instead.
 */
internal class SaveQuestionsJob(
    private val securityQuestionRepository: SecurityQuestionRepository,
    private val userId: String,
    private val questions: List<SecurityQuestionInput>,
    private val onQuestionsSaved: () -> Unit,
    private val isSaving: MutableState<Boolean>,
    private val generalError: MutableState<String?>,
    private val saveError: String,
) {
    suspend fun run() {
        val result = securityQuestionRepository.createQuestions(userId, questions)
        // Cleared before the callback runs, so onQuestionsSaved already sees isSaving as false.
        isSaving.value = false
        result
            .onSuccess { onQuestionsSaved() }
            .onFailure { generalError.value = it.message ?: saveError }
    }
}

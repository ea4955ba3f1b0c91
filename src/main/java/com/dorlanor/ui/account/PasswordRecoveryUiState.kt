/*
 * Declares a closed set of password recovery screen states: most are plain objects, while a few
 * carry data the screen needs to render. Because the class is sealed, a when over these states can
 * be exhaustive without an else branch.
 */
package com.dorlanor.ui.account

import com.dorlanor.domain.model.SecurityQuestion

/**
 * UI states for PasswordRecoveryScreen
 */
sealed class PasswordRecoveryUiState {
    data object Loading : PasswordRecoveryUiState()
    data object EnterUsername : PasswordRecoveryUiState()
    data object Verifying : PasswordRecoveryUiState()
    /**
     * Holds the list of security questions the user must answer.
     */
    data class AnswerQuestions(val questions: List<SecurityQuestion>) : PasswordRecoveryUiState()
    data object SetNewPassword : PasswordRecoveryUiState()
    data object Resetting : PasswordRecoveryUiState()
    data object Success : PasswordRecoveryUiState()
    data class Error(val message: String) : PasswordRecoveryUiState()
    data object NoQuestions : PasswordRecoveryUiState()
    data object IncorrectAnswers : PasswordRecoveryUiState()
    /**
     * Pairs a displayable message with a lockedUntil Long value.
     */
    data class AccountLocked(val message: String, val lockedUntil: Long) : PasswordRecoveryUiState()
}

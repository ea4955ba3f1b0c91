/*
 * Represents the create-account screen as idle, loading, success holding the new account, or error
 * holding a display message.
 */
package com.dorlanor.ui.account

import com.dorlanor.domain.model.UserAccount

/** Create Account UI State */
sealed class CreateAccountUiState {
    data object Idle : CreateAccountUiState()

    data object Loading : CreateAccountUiState()

    data class Success(val account: UserAccount) : CreateAccountUiState()

    data class Error(val message: String) : CreateAccountUiState()
}

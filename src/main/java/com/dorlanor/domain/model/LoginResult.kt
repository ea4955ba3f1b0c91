/*
 * Sealed outcome of a login attempt; an exhaustive when over it must cover all five cases.
 */
package com.dorlanor.domain.model

/**
 * Represents the result of a login attempt.
 */
sealed class LoginResult {
    data class Success(val account: UserAccount) : LoginResult()
    /**
     * remainingAttempts defaults to null when no count is supplied.
     */
    data class InvalidCredentials(
        val message: String,
        val remainingAttempts: Int? = null
    ) : LoginResult()
    data class AccountLocked(
        val message: String,
        val lockedUntil: Long
    ) : LoginResult()
    data class ValidationError(val message: String) : LoginResult()
    data class Error(val message: String) : LoginResult()
}

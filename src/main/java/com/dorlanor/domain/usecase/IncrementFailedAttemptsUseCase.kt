package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case for incrementing failed login attempts.
 * Automatically locks account after 5 failed attempts.
 */
class IncrementFailedAttemptsUseCase(
    private val userRepository: UserRepository
) {
    operator fun invoke(accountId: String): Flow<Int> {
        // Emits the attempt count after each increment. Once the count reaches 5 on an account
        // that is not yet locked, a lock is requested before the count is emitted.
        return userRepository.incrementFailedAttempts(accountId).map { account ->
            if (account.failedLoginAttempts >= MAX_FAILED_ATTEMPTS && !account.isLocked) {
                // Auto-lock account after 5 failed attempts
                userRepository.lockAccount(accountId)
            }
            account.failedLoginAttempts
        }
    }

    companion object {
        private const val MAX_FAILED_ATTEMPTS = 5
        private const val LOCKOUT_DURATION_MS = 1800000L // 30 minutes
    }
}

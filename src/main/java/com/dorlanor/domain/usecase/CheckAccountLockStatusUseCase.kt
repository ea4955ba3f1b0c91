package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case to check if a user account is locked and handle automatic unlock.
 * 
 * Lockout duration: 30 minutes
 * 
 * Behavior:
 * - When account is locked, check if lockout period has expired
 * - If expired, automatically unlock the account
 * - Return lock status with remaining time if locked
 */
class CheckAccountLockStatusUseCase(
    private val userRepository: UserRepository
) {
    
    /**
     * The lockout length is held in the stored lockUntil timestamp, and the checks below compare
     * against that value.
     */
    companion object {
        // Default lockout duration in milliseconds (30 minutes)
        private const val LOCKOUT_DURATION_MS = 30 * 60 * 1000L
    }
    
    /**
     * Data class representing the lock status of an account.
     * 
     * @property isLocked Whether the account is currently locked
     * @property lockedUntil Timestamp when the lock expires (if locked)
     * @property minutesRemaining Minutes remaining until unlock (if locked)
     */
    data class LockStatus(
        val isLocked: Boolean,
        val lockedUntil: Long? = null,
        val minutesRemaining: Int? = null
    )
    
    /**
     * Check account lock status and automatically unlock if lockout has expired.
     * 
     * This is the main method to use for checking if an account is locked.
     * It will automatically unlock accounts when the lockout period has expired.
     * 
     * @param accountId The ID of the account to check
     * @return Flow of LockStatus indicating the current lock state
     */
    operator fun invoke(accountId: String): Flow<LockStatus> = flow {
        /**
         * The flow is cold, so this lookup and any unlock run again on every collection.
         */
        val account = userRepository.getAccountById(accountId)
        
        /**
         * An unknown account is reported as unlocked rather than raised as an error.
         */
        if (account == null) {
            emit(LockStatus(isLocked = false))
            return@flow
        }
        
        if (!account.isLocked) {
            emit(LockStatus(isLocked = false))
            return@flow
        }
        
        // Check if lockout period has expired
        val lockUntil = account.lockUntil
        /**
         * A locked account with no lockUntil takes the else branch and is unlocked.
         */
        if (lockUntil != null && lockUntil > System.currentTimeMillis()) {
            // Lockout still active
            val remainingMs = lockUntil - System.currentTimeMillis()
            // Whole minutes are cut down, then one is added, so 90 s left gives 2. The result is
            // always at least 1 because a remaining time under a minute gives 0 + 1.
            val remainingMinutes = (remainingMs / (60 * 1000)).toInt() + 1 // +1 for rounding up
            
            emit(LockStatus(
                isLocked = true,
                lockedUntil = lockUntil,
                minutesRemaining = remainingMinutes
            ))
        } else {
            // Lockout period has expired - automatically unlock
            userRepository.unlockAccount(accountId)
            emit(LockStatus(isLocked = false))
        }
    }
}

/*
 * Resets an account's password through UserRepository, refusing when the account does not exist or
 * is locked. Every outcome is returned as a Result instead of being thrown, including errors
 * raised by the repository.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.UserRepository

/**
 * 重置密码用例
 */
class ResetPasswordUseCase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(accountId: String, newPassword: String): Result<Unit> {
        return try {
            val account = userRepository.getAccountById(accountId)
                ?: throw IllegalArgumentException("账户不存在")

            // 检查账户是否被锁定
            if (account.isLocked) {
                // A null lockUntil is reported as 0 in the exception, so callers cannot tell a
                // missing lock time from zero.
                throw AccountLockedException(
                    "账户已锁定，请稍后重试",
                    account.lockUntil ?: 0
                )
            }

            // 更新密码
            userRepository.updatePassword(accountId, newPassword)

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    class AccountLockedException(
        message: String,
        val lockedUntil: Long
    ) : Exception(message)
}

/*
 * Looks up an account by username and returns its security questions as a Result, with a separate
 * failure for a missing account, a locked account or an account with no questions. The checks run
 * in that order, so the question repository is never queried for a locked account. Exceptions from
 * either repository come back as a failure instead of being thrown.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.SecurityQuestion
import com.dorlanor.domain.repository.SecurityQuestionRepository
import com.dorlanor.domain.repository.UserRepository

/**
 * 获取安全问题用例
 */
class GetSecurityQuestionsUseCase(
    private val userRepository: UserRepository,
    private val securityQuestionRepository: SecurityQuestionRepository
) {
    /**
     * 获取用户的安全问题
     */
    suspend operator fun invoke(username: String): Result<List<SecurityQuestion>> {
        return try {
            // 获取账户信息
            val account = userRepository.getAccountByUsername(username)
                ?: return Result.failure(IllegalArgumentException("账户不存在"))

            // 检查账户是否被锁定
            if (account.isLocked) {
                val lockedUntil = account.lockUntil
                // A null lock time is passed on as 0L, so lockedUntil alone cannot tell a missing
                // lock time from epoch zero.
                val exception = AccountLockedException("账户已锁定，请稍后重试", lockedUntil ?: 0L)
                return Result.failure(exception)
            }

            // 获取用户的安全问题
            val questions = securityQuestionRepository.getQuestionsForAccount(account.id)
            if (questions.isEmpty()) {
                return Result.failure(NoQuestionsException("该账户未设置安全问题"))
            }

            Result.success(questions)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 账户锁定异常
     */
    class AccountLockedException(message: String, val lockedUntil: Long) : Exception(message)

    /**
     * 无安全问题异常
     */
    class NoQuestionsException(message: String) : Exception(message)
}

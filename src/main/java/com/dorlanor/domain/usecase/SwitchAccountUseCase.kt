/*
 * Switches the active session to a stored account and returns the new session in a Result. Missing
 * or locked accounts are rejected before any session is touched; otherwise the current session is
 * ended, the login time recorded and a new session created, in that order. Exceptions thrown along
 * the way come back as failures rather than propagating.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.Session
import com.dorlanor.domain.repository.SessionRepository
import com.dorlanor.domain.repository.UserRepository

/**
 * 切换账户用例
 */
class SwitchAccountUseCase(
    private val userRepository: UserRepository,
    private val sessionRepository: SessionRepository
) {
    
    /**
     * 切换到指定账户
     */
    suspend operator fun invoke(accountId: String): Result<Session> {
        return try {
            val account = userRepository.getAccountById(accountId)
                ?: return Result.failure(
                    IllegalArgumentException("Account not found: $accountId")
                )
            
            // Checking the lock before endSession means a locked target leaves the current session
            // running.
            if (account.isLocked) {
                return Result.failure(
                    AccountLockedException(
                        "账户已锁定，请稍后重试",
                        lockedUntil = account.lockUntil ?: 0L
                    )
                )
            }
            
            // 结束当前会话
            sessionRepository.endSession()
            
            // 更新最后登录时间
            userRepository.updateLastLoginTime(accountId)
            
            // 创建新会话
            val session = sessionRepository.createSession(account)
            
            Result.success(session)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * lockedUntil is 0 when the account has no lockUntil value.
     */
    class AccountLockedException(
        message: String,
        val lockedUntil: Long
    ) : Exception(message)
}

/*
 * Turns a username and password into a single LoginResult emitted by a cold flow. Blank input is
 * rejected, and the account is looked up by trimmed username. An unexpired lock short-circuits
 * with the lock time, while an expired lock resets the failure count. The final verdict comes from
 * the repository's credential check.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.LoginResult
import com.dorlanor.domain.repository.UserRepository
import com.dorlanor.util.crypto.BCryptPasswordEncoder
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * 登录用例
 * 处理账号登录的业务逻辑
 */
class LoginUseCase(
    private val userRepository: UserRepository,
    private val passwordEncoder: BCryptPasswordEncoder = BCryptPasswordEncoder
) {
    
    companion object {
        private const val MAX_FAILED_ATTEMPTS = 5
        private const val LOCKOUT_DURATION_MS = 30 * 60 * 1000L // 30分钟
    }
    
    /**
     * 执行登录操作
     * @param username 用户名
     * @param password 密码
     * @return Flow<LoginResult> 登录结果的流
     */
    operator fun invoke(username: String, password: String): Flow<LoginResult> = flow {
        try {
            // 1. 参数验证
            if (username.isBlank() || password.isBlank()) {
                emit(LoginResult.ValidationError("用户名和密码不能为空"))
                return@flow
            }
            
            // 2. 查找用户账号
            val account = userRepository.getAccountByUsernameAsFlow(username.trim()).first()
                ?: run {
                    // An unknown username gets InvalidCredentials rather than a distinct not-found
                    // result.
                    emit(LoginResult.InvalidCredentials("用户名或密码错误"))
                    return@flow
                }
            
            // 3. 检查账户锁定状态
            if (account.isLocked) {
                val lockUntil = account.lockUntil
                // A locked account whose lockUntil is null or already past is treated as expired
                // and falls through to the password check.
                if (lockUntil != null && lockUntil > System.currentTimeMillis()) {
                    // Integer division floors the minutes and the +1 rounds up, so 90,000 ms left
                    // gives 1 + 1 = 2 minutes.
                    val remainingTime = ((lockUntil - System.currentTimeMillis()) / 60000).toInt() + 1
                    emit(LoginResult.AccountLocked(
                        "账户已锁定，请 $remainingTime 分钟后重试",
                        lockUntil
                    ))
                    return@flow
                } else {
                    // 锁定时间已过，重置失败计数
                    userRepository.resetFailedAttempts(account.id)
                }
            }
            
            // 4. 验证密码
            val loginResult = userRepository.verifyCredentials(username.trim(), password)
            emit(loginResult)
            
        } catch (e: Exception) {
            // A collector's cancellation (or one that took its first result) passes through; any
            // other exception becomes an emitted Error, so collectors always get exactly one result.
            if (e is CancellationException) throw e
            emit(LoginResult.Error("登录过程中发生错误：${e.message}"))
        }
    }
}

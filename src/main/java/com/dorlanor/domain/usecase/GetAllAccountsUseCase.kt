/*
 * Offers two ways to read every account from UserRepository: a one-shot suspend fetch that turns
 * any exception into Result.failure, and observeAccounts, which passes on the repository's Flow
 * unchanged so callers receive later updates.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow

/**
 * 获取所有账户用例
 */
class GetAllAccountsUseCase(
    private val userRepository: UserRepository
) {

    /**
     * 执行获取操作
     */
    suspend operator fun invoke(): Result<List<UserAccount>> {
        return try {
            val accounts = userRepository.getAllAccounts()
            Result.success(accounts)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 观察所有账户（Flow 响应式）
     */
    fun observeAccounts(): Flow<List<UserAccount>> {
        return userRepository.observeAllAccounts()
    }
}

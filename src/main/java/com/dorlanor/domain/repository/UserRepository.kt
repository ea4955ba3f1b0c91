package com.dorlanor.domain.repository

import com.dorlanor.domain.model.LoginResult
import com.dorlanor.domain.model.UserAccount
import kotlinx.coroutines.flow.Flow

/**
 * 使用者儲存庫介面
 */
interface UserRepository {

    /**
     * 取得所有帳號
     */
    suspend fun getAllAccounts(): List<UserAccount>

    /**
     * 取得所有帳號 (Flow)
     */
    fun observeAllAccounts(): Flow<List<UserAccount>>

    /**
     * 根據ID取得帳號
     */
    suspend fun getAccountById(accountId: String): UserAccount?

    /**
     * 根據ID取得帳號 (Flow)
     */
    fun getAccountByIdAsFlow(accountId: String): Flow<UserAccount?>

    /**
     * 根據使用者名稱取得帳號
     */
    suspend fun getAccountByUsername(username: String): UserAccount?

    /**
     * 根據使用者名稱取得帳號 (Flow)
     */
    fun getAccountByUsernameAsFlow(username: String): Flow<UserAccount?>

    /**
     * 更新帳號
     */
    suspend fun updateAccount(account: UserAccount): Boolean

    /**
     * 刪除帳號
     */
    suspend fun deleteAccount(accountId: String): Boolean

    /**
     * 更新最後登入時間
     */
    suspend fun updateLastLoginTime(accountId: String)

    /**
     * 更新密碼
     */
    suspend fun updatePassword(accountId: String, newPassword: String)

    /**
     * 鎖定帳號
     */
    suspend fun lockAccount(accountId: String, lockDurationMillis: Long = 30 * 60 * 1000L)

    /**
     * 解鎖帳號
     */
    suspend fun unlockAccount(accountId: String)

    /**
     * 重設失敗登入次數
     */
    suspend fun resetFailedAttempts(accountId: String)

    /**
     * 新增失敗登入次數
     */
    fun incrementFailedAttempts(accountId: String): Flow<UserAccount>

    /**
     * 建立新帳號
     */
    suspend fun createAccount(username: String, password: String): Result<UserAccount>

    /**
     * 驗證使用者登入
     */
    suspend fun verifyCredentials(username: String, password: String): LoginResult
}

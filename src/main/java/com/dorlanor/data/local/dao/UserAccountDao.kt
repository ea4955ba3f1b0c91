package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.UserAccount
import kotlinx.coroutines.flow.Flow

/**
 * 用户账号数据访问对象
 * 
 * 提供账号的CRUD操作和查询
 */
@Dao
interface UserAccountDao {
    
    /**
     * 插入账号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: UserAccount): Long
    
    /**
     * 更新账号
     */
    @Update
    suspend fun updateAccount(account: UserAccount)
    
    /**
     * 删除账号
     */
    @Delete
    suspend fun deleteAccount(account: UserAccount)
    
    /**
     * 根据ID获取账号
     */
    @Query("SELECT * FROM user_accounts WHERE id = :accountId")
    suspend fun getAccountById(accountId: String): UserAccount?
    
    /**
     * 根据用户名获取账号
     */
    @Query("SELECT * FROM user_accounts WHERE username_encrypted = :encryptedUsername")
    suspend fun getAccountByUsername(encryptedUsername: String): UserAccount?
    
    /**
     * 获取所有账号
     */
    @Query("SELECT * FROM user_accounts ORDER BY created_at DESC")
    suspend fun getAllAccounts(): List<UserAccount>
    
    /**
     * 观察所有账号（响应式）
     */
    @Query("SELECT * FROM user_accounts ORDER BY created_at DESC")
    fun observeAllAccounts(): Flow<List<UserAccount>>
    
    /**
     * 观察单个账号（响应式）
     */
    @Query("SELECT * FROM user_accounts WHERE id = :accountId")
    fun observeAccountById(accountId: String): Flow<UserAccount?>
    
    /**
     * 更新最后登录时间
     */
    @Query("UPDATE user_accounts SET last_login_at = :loginTime WHERE id = :accountId")
    suspend fun updateLastLogin(accountId: String, loginTime: Long)
    
    /**
     * 增加失败尝试次数
     */
    @Query("UPDATE user_accounts SET failed_login_attempts = failed_login_attempts + 1 WHERE id = :accountId")
    suspend fun incrementFailedAttempts(accountId: String)
    
    /**
     * 重置失败尝试次数
     */
    @Query("UPDATE user_accounts SET failed_login_attempts = 0 WHERE id = :accountId")
    suspend fun resetFailedAttempts(accountId: String)
    
    /**
     * 锁定账号
     */
    @Query("UPDATE user_accounts SET lock_until = :lockUntil WHERE id = :accountId")
    suspend fun lockAccount(accountId: String, lockUntil: Long)
    
    /**
     * 解锁账号
     */
    @Query("UPDATE user_accounts SET lock_until = 0, failed_login_attempts = 0 WHERE id = :accountId")
    suspend fun unlockAccount(accountId: String)
    
    /**
     * 获取锁定时间已过的账号
     */
    @Query("SELECT * FROM user_accounts WHERE lock_until > 0 AND lock_until < :currentTime")
    suspend fun getLockedAccountsToUnlock(currentTime: Long): List<UserAccount>
    
    /**
     * 账号总数
     */
    @Query("SELECT COUNT(*) FROM user_accounts")
    suspend fun getAccountCount(): Int
}

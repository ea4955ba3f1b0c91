package com.dorlanor.domain.repository

import com.dorlanor.domain.model.GemAccount
import com.dorlanor.domain.model.GemTransaction
import kotlinx.coroutines.flow.Flow

/**
 * 钻石账户仓储接口
 */
interface GemAccountRepository {
    /**
     * 获取或创建账户
     */
    suspend fun getOrCreateAccount(accountId: String): Result<GemAccount>
    
    /**
     * 获取账户（如果存在）
     */
    suspend fun getAccount(accountId: String): GemAccount?
    
    /**
     * 保存账户
     */
    suspend fun saveAccount(account: GemAccount): Result<Unit>
    
    /**
     * 获取余额
     */
    suspend fun getBalance(accountId: String): Result<Long?>
    
    /**
     * 观察余额变化 (Flow)
     */
    fun observeBalance(accountId: String): Flow<Long>
    
    /**
     * 观察账户变化 (Flow)
     */
    fun observeAccount(accountId: String): Flow<GemAccount?>

    /**
     * 获取总获得量
     */
    suspend fun getTotalEarned(accountId: String): Result<Long>

    /**
     * 获取总消费量
     */
    suspend fun getTotalSpent(accountId: String): Result<Long>
    
    /**
     * 增加余额（带事务）
     */
    suspend fun addBalance(
        accountId: String,
        amount: Long,
        source: GemTransaction.TransactionSource,
        referenceId: String? = null
    ): Result<Unit>
    
    /**
     * 扣除余额（带事务）
     */
    suspend fun deductBalance(
        accountId: String,
        amount: Long,
        source: GemTransaction.TransactionSource,
        referenceId: String? = null
    ): Result<Unit>
    
    /**
     * 余额不足检查
     */
    suspend fun hasEnoughBalance(accountId: String, requiredAmount: Long): Result<Boolean>
    
    /**
     * 获取交易记录列表
     */
    suspend fun getTransactionsByAccount(accountId: String): Result<List<GemTransaction>>
    
    /**
     * 获取指定类型的交易记录
     */
    suspend fun getTransactionsByType(
        accountId: String, 
        type: GemTransaction.TransactionType
    ): Result<List<GemTransaction>>
    
    /**
     * 获取指定来源的交易记录
     */
    suspend fun getTransactionsBySource(
        accountId: String,
        source: GemTransaction.TransactionSource
    ): Result<List<GemTransaction>>
    
    /**
     * 观察账户的交易流水 (Flow)
     * @param accountId 账户ID
     * @return 交易记录Flow
     */
    fun observeTransactionsByAccount(accountId: String): Flow<List<GemTransaction>>
    
    /**
     * 获取最近交易记录
     * @param accountId 账户ID
     * @param limit 限制数量
     * @return Flow<List<GemTransaction>>
     */
    fun observeRecentTransactions(accountId: String, limit: Int = 20): Flow<List<GemTransaction>>
    
    /**
     * 保存交易记录
     */
    suspend fun saveTransaction(transaction: GemTransaction): Result<Unit>
    
    /**
     * 批量保存交易记录
     */
    suspend fun saveAllTransactions(transactions: List<GemTransaction>): Result<Unit>
    
    /**
     * 获取交易记录by ID
     */
    suspend fun getTransactionById(transactionId: String): GemTransaction?
    
    /**
     * 删除账户
     */
    suspend fun deleteAccount(accountId: String): Result<Unit>
    
    /**
     * 获取账户交易记录数量
     */
    suspend fun getTransactionCount(accountId: String): Result<Int>
    
    /**
     * 获取最近交易记录
     */
    suspend fun getRecentTransactions(accountId: String, limit: Int = 20): Result<List<GemTransaction>>
}

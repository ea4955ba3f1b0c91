package com.dorlanor.data.repository

import com.dorlanor.data.local.GemPreferences
import com.dorlanor.data.local.dao.GemAccountDao
import com.dorlanor.data.local.dao.GemTransactionDao
import com.dorlanor.data.local.entity.GemAccountEntity
import com.dorlanor.data.local.entity.GemTransactionEntity
import com.dorlanor.domain.model.GemAccount
import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.repository.GemAccountRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * 宝石账户Repository实现
 */
@Singleton
class GemAccountRepositoryImpl @Inject constructor(
    private val gemAccountDao: GemAccountDao,
    private val gemTransactionDao: GemTransactionDao,
    private val gemPreferences: GemPreferences
) : GemAccountRepository {

    /**
     * Returns null both when no row exists and when the lookup throws, so callers cannot tell
     * those two cases apart.
     */
    override suspend fun getAccount(accountId: String): GemAccount? {
        return try {
            gemAccountDao.getAccount(accountId)?.toDomainModel()
        } catch (e: Exception) {
            Timber.e(e, "获取宝石账户失败：accountId=$accountId")
            null
        }
    }

    /**
     * Not wrapped in try/catch, so DAO errors reach the collector; emits null while no row for the
     * id exists.
     */
    override fun observeAccount(accountId: String): Flow<GemAccount?> {
        return gemAccountDao.observeAccount(accountId).map { it?.toDomainModel() }
    }

    /**
     * Read-then-insert: an existing row is returned as is, otherwise the entity built by
     * GemAccountEntity.create is inserted and that same in-memory entity is converted and
     * returned, not a re-read row.
     */
    override suspend fun getOrCreateAccount(accountId: String): Result<GemAccount> {
        return try {
            val existing = gemAccountDao.getAccount(accountId)
            if (existing != null) {
                Timber.d("宝石账户已存在：accountId=$accountId")
                return Result.success(existing.toDomainModel())
            }

            val newAccount = GemAccountEntity.create(accountId)
            gemAccountDao.insert(newAccount)
            Timber.d("创建新宝石账户：accountId=$accountId")
            Result.success(newAccount.toDomainModel())
        } catch (e: Exception) {
            Timber.e(e, "创建宝石账户失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    /**
     * The database is written before the cache, so if insertOrUpdate throws the cached balance is
     * left unchanged.
     */
    override suspend fun saveAccount(account: GemAccount): Result<Unit> {
        return try {
            gemAccountDao.insertOrUpdate(account.toEntity())
            gemPreferences.updateCachedBalance(account.accountId, account.balance)
            Timber.d("保存宝石账户成功：accountId=${account.accountId}, balance=${account.balance}")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "保存宝石账户失败：accountId=${account.accountId}")
            Result.failure(e)
        }
    }

    /**
     * The cached balance is cleared after the row is deleted, so getBalance cannot keep serving
     * the removed account's balance.
     */
    override suspend fun deleteAccount(accountId: String): Result<Unit> {
        return try {
            gemAccountDao.delete(accountId)
            gemPreferences.clearCachedBalance(accountId)
            Timber.d("删除宝石账户成功：accountId=$accountId")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "删除宝石账户失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    override suspend fun getBalance(accountId: String): Result<Long?> {
        return try {
            // Any non-null cached value, including 0, is returned without touching the database;
            // only a missing cache entry falls through.
            val cached = gemPreferences.getCachedBalance(accountId)
            if (cached != null) {
                Timber.d("从缓存读取宝石余额：accountId=$accountId, balance=$cached")
                return Result.success(cached)
            }

            val account = gemAccountDao.getAccount(accountId)
            val balance = account?.balance
            // 账户不存在时不写入缓存，返回 null
            if (balance != null) {
                gemPreferences.updateCachedBalance(accountId, balance)
            }
            Timber.d("从数据库读取宝石余额：accountId=$accountId, balance=$balance")
            // Success holding null means the account does not exist, which is distinct from a
            // failure result.
            Result.success(balance)
        } catch (e: Exception) {
            Timber.e(e, "获取宝石余额失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    /**
     * Unlike getBalance, a missing account becomes 0 rather than null, and the cache is never
     * consulted because this reads through observeAccount.
     */
    override fun observeBalance(accountId: String): Flow<Long> {
        return observeAccount(accountId).map { it?.balance ?: 0L }
    }

    override suspend fun addBalance(
        accountId: String,
        amount: Long,
        source: GemTransaction.TransactionSource,
        referenceId: String?
    ): Result<Unit> {
        return try {
            // Zero and negative amounts are rejected before any database access; this early return
            // inside try bypasses the catch, so the failure is not logged.
            if (amount <= 0) {
                return Result.failure(
                    IllegalArgumentException("增加金额必须为正数：$amount")
                )
            }

            // 检查账户是否存在
            val account = gemAccountDao.getAccount(accountId)
            // Without this check the DAO update would run against no row while a transaction
            // record was still written.
            if (account == null) {
                return Result.failure(
                    IllegalStateException("宝石账户不存在：accountId=$accountId")
                )
            }

            // The same timestamp is reused by the compensating deduct below if the transaction
            // insert fails.
            val newLastUpdated = System.currentTimeMillis()
            // 更新余额
            gemAccountDao.addBalance(accountId, amount, newLastUpdated)

            // 记录交易
            val transaction = GemTransactionEntity.create(
                accountId = accountId,
                type = GemTransactionEntity.TransactionType.EARNED,
                amount = amount,
                source = source.toEntitySource(),
                referenceId = referenceId
            )
            // If the transaction row cannot be written, the increase is reversed by deducting the
            // same amount, keeping balance and log in step: balance 100, add 30 gives 130, a
            // failed insert deducts 30 back to 100. The finally clears the cache even if the
            // reversal throws, and the insert exception is rethrown to the outer catch.
            try {
                gemTransactionDao.insert(transaction)
            } catch (e: Exception) {
                try {
                    gemAccountDao.deductBalance(accountId, amount, newLastUpdated)
                } finally {
                    gemPreferences.clearCachedBalance(accountId)
                }
                throw e
            }

            // 清除缓存
            gemPreferences.clearCachedBalance(accountId)

            Timber.d("增加宝石余额成功：accountId=$accountId, amount=+$amount, source=$source")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "增加宝石余额失败：accountId=$accountId, amount=$amount")
            Result.failure(e)
        }
    }

    override suspend fun deductBalance(
        accountId: String,
        amount: Long,
        source: GemTransaction.TransactionSource,
        referenceId: String?
    ): Result<Unit> {
        return try {
            if (amount <= 0) {
                return Result.failure(
                    IllegalArgumentException("扣除金额必须为正数：$amount")
                )
            }

            // The account is read first so the sufficiency check below can use its current
            // balance.
            val account = gemAccountDao.getAccount(accountId)
            if (account == null) {
                return Result.failure(
                    IllegalStateException("宝石账户不存在：accountId=$accountId")
                )
            }

            // When hasEnough is false the call fails before any write, so no balance change or
            // transaction row results.
            if (!account.hasEnough(amount)) {
                return Result.failure(
                    IllegalStateException("宝石余额不足：balance=${account.balance}, required=$amount")
                )
            }

            // Shared with the compensating addBalance below, mirroring addBalance's rollback.
            val newLastUpdated = System.currentTimeMillis()
            gemAccountDao.deductBalance(accountId, amount, newLastUpdated)

            val transaction = GemTransactionEntity.create(
                accountId = accountId,
                type = GemTransactionEntity.TransactionType.SPENT,
                amount = amount,
                source = source.toEntitySource(),
                referenceId = referenceId
            )
            // Mirror of addBalance's rollback: balance 100, deduct 30 gives 70, a failed insert
            // adds 30 back to 100, the cache is cleared either way, and the original exception is
            // rethrown.
            try {
                gemTransactionDao.insert(transaction)
            } catch (e: Exception) {
                try {
                    gemAccountDao.addBalance(accountId, amount, newLastUpdated)
                } finally {
                    gemPreferences.clearCachedBalance(accountId)
                }
                throw e
            }

            // Cleared only after both writes succeed, so the next getBalance reloads the deducted
            // value from the database.
            gemPreferences.clearCachedBalance(accountId)

            Timber.d("扣除宝石余额成功：accountId=$accountId, amount=-$amount, source=$source")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "扣除宝石余额失败：accountId=$accountId, amount=$amount")
            Result.failure(e)
        }
    }

    override suspend fun hasEnoughBalance(accountId: String, requiredAmount: Long): Result<Boolean> {
        return try {
            // The comparison happens in the DAO and ignores the cached balance; a null result is
            // reported as false.
            val hasEnough = gemAccountDao.hasEnoughBalance(accountId, requiredAmount) ?: false
            Result.success(hasEnough)
        } catch (e: Exception) {
            Timber.e(e, "检查宝石余额失败：accountId=$accountId, requiredAmount=$requiredAmount")
            Result.failure(e)
        }
    }

    override suspend fun getTransactionById(transactionId: String): GemTransaction? {
        return try {
            // Same null-on-error behaviour as getAccount.
            gemTransactionDao.getTransactionById(transactionId)?.toDomainModel()
        } catch (e: Exception) {
            Timber.e(e, "获取交易记录失败：transactionId=$transactionId")
            null
        }
    }

    override suspend fun getTransactionsByAccount(accountId: String): Result<List<GemTransaction>> {
        return try {
            // Order is whatever the DAO query returns; no sorting is done here.
            val transactions = gemTransactionDao.getTransactionsByAccount(accountId)
                .map { it.toDomainModel() }
            Result.success(transactions)
        } catch (e: Exception) {
            Timber.e(e, "获取交易记录失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    override fun observeTransactionsByAccount(accountId: String): Flow<List<GemTransaction>> {
        return gemTransactionDao.observeTransactionsByAccount(accountId)
            .map { list -> list.map { it.toDomainModel() } }
    }

    override suspend fun getTransactionsByType(
        accountId: String,
        type: GemTransaction.TransactionType
    ): Result<List<GemTransaction>> {
        return try {
            // Filters by the domain enum's name string, so only rows whose stored type text equals
            // that name are returned.
            val transactions = gemTransactionDao.getTransactionsByAccountAndType(accountId, type.name)
                .map { it.toDomainModel() }
            Result.success(transactions)
        } catch (e: Exception) {
            Timber.e(e, "获取交易记录失败：accountId=$accountId, type=$type")
            Result.failure(e)
        }
    }

    override suspend fun getTransactionsBySource(
        accountId: String,
        source: GemTransaction.TransactionSource
    ): Result<List<GemTransaction>> {
        return try {
            // Passes source.name directly, whereas the add and deduct paths store
            // source.toEntitySource(), so matches depend on those producing the same text.
            val transactions = gemTransactionDao.getTransactionsByAccountAndSource(accountId, source.name)
                .map { it.toDomainModel() }
            Result.success(transactions)
        } catch (e: Exception) {
            Timber.e(e, "获取交易记录失败：accountId=$accountId, source=$source")
            Result.failure(e)
        }
    }

    override suspend fun getRecentTransactions(
        accountId: String,
        limit: Int
    ): Result<List<GemTransaction>> {
        return try {
            // limit is passed to the DAO unchanged; it is not validated here.
            val transactions = gemTransactionDao.getRecentTransactions(accountId, limit)
                .map { it.toDomainModel() }
            Result.success(transactions)
        } catch (e: Exception) {
            Timber.e(e, "获取最近交易记录失败：accountId=$accountId, limit=$limit")
            Result.failure(e)
        }
    }

    override fun observeRecentTransactions(
        accountId: String,
        limit: Int
    ): Flow<List<GemTransaction>> {
        // Like the other observe methods, emits a freshly mapped list each time the DAO flow
        // emits.
        return gemTransactionDao.observeRecentTransactions(accountId, limit)
            .map { list -> list.map { it.toDomainModel() } }
    }

    override suspend fun saveTransaction(transaction: GemTransaction): Result<Unit> {
        return try {
            // Only the transaction row is written; the account balance and cache are not touched,
            // so the totals can diverge from the balance.
            gemTransactionDao.insert(transaction.toEntity())
            Timber.d("保存交易记录成功：transactionId=${transaction.id}")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "保存交易记录失败：transactionId=${transaction.id}")
            Result.failure(e)
        }
    }

    override suspend fun saveAllTransactions(transactions: List<GemTransaction>): Result<Unit> {
        return try {
            // All entities go to the DAO in a single insertAll call; an empty list is passed
            // through as is.
            gemTransactionDao.insertAll(transactions.map { it.toEntity() })
            Timber.d("批量保存交易记录成功：count=${transactions.size}")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "批量保存交易记录失败：count=${transactions.size}")
            Result.failure(e)
        }
    }

    override suspend fun getTotalEarned(accountId: String): Result<Long> {
        return try {
            val total = gemTransactionDao.getTotalEarnedByAccount(accountId)
            // SUM over no rows is null, so an account without earnings reports 0.
            Result.success(total ?: 0L)
        } catch (e: Exception) {
            Timber.e(e, "获取总获得宝石数失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    override suspend fun getTotalSpent(accountId: String): Result<Long> {
        return try {
            // Same null-to-zero rule as getTotalEarned.
            val total = gemTransactionDao.getTotalSpentByAccount(accountId)
            Result.success(total ?: 0L)
        } catch (e: Exception) {
            Timber.e(e, "获取总消费宝石数失败：accountId=$accountId")
            Result.failure(e)
        }
    }

    override suspend fun getTransactionCount(accountId: String): Result<Int> {
        return try {
            // The DAO's count is returned as is, with no null handling needed.
            val count = gemTransactionDao.getTransactionCount(accountId)
            Result.success(count)
        } catch (e: Exception) {
            Timber.e(e, "获取交易记录总数失败：accountId=$accountId")
            Result.failure(e)
        }
    }
}

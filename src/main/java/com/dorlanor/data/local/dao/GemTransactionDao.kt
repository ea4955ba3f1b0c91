/*
 * Room access to an append-style log of gem transactions. Each row carries account_id, type,
 * source, amount, timestamp and an optional reference_id. The reads list an account's rows newest
 * first, in full or limited, and filter them by reference, source, type or time window. Writes use
 * replace-insert, so a repeated id overwrites the row. Totals are summed per type over the stored
 * rows, and the deletes prune the log by account or by age.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.GemTransactionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GemTransactionDao {

    /**
     * Newest timestamp first.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId ORDER BY timestamp DESC")
    fun observeTransactionsByAccount(accountId: String): Flow<List<GemTransactionEntity>>

    /**
     * Emits only the newest limit rows, 20 by default, and emits again when gem_transactions
     * changes.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId ORDER BY timestamp DESC LIMIT :limit")
    fun observeRecentTransactions(accountId: String, limit: Int = 20): Flow<List<GemTransactionEntity>>

    /**
     * Runs the query of observeTransactionsByAccount once.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId ORDER BY timestamp DESC")
    suspend fun getTransactionsByAccount(accountId: String): List<GemTransactionEntity>

    /**
     * Runs the query of observeRecentTransactions once, 20 rows by default.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId ORDER BY timestamp DESC LIMIT :limit")
    suspend fun getRecentTransactions(accountId: String, limit: Int = 20): List<GemTransactionEntity>

    /**
     * Null when no transaction has this id.
     */
    @Query("SELECT * FROM gem_transactions WHERE id = :transactionId")
    suspend fun getTransactionById(transactionId: String): GemTransactionEntity?

    @Query("SELECT * FROM gem_transactions WHERE reference_id = :referenceId")
    suspend fun getTransactionsByReference(referenceId: String): List<GemTransactionEntity>

    /**
     * No ORDER BY here or in the next two reads, so the row order is not fixed.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId AND source = :source")
    suspend fun getTransactionsByAccountAndSource(accountId: String, source: String): List<GemTransactionEntity>

    /**
     * type is matched as the exact string stored, for example 'EARNED' or 'SPENT' as the sums
     * below use.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId AND type = :type")
    suspend fun getTransactionsByAccountAndType(accountId: String, type: String): List<GemTransactionEntity>

    /**
     * BETWEEN includes both ends, so rows stamped exactly startTime or endTime are returned.
     */
    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId AND timestamp BETWEEN :startTime AND :endTime")
    suspend fun getTransactionsByTimeRange(accountId: String, startTime: Long, endTime: Long): List<GemTransactionEntity>

    /**
     * A row with the same key is deleted and this one inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transaction: GemTransactionEntity)

    /**
     * Each element replaces any row with its key, all in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transactions: List<GemTransactionEntity>)

    /**
     * Clears the log of a single account.
     */
    @Query("DELETE FROM gem_transactions WHERE account_id = :accountId")
    suspend fun deleteTransactionsByAccount(accountId: String)

    /**
     * Gives 0 when the account has no transactions.
     */
    @Query("SELECT COUNT(*) FROM gem_transactions WHERE account_id = :accountId")
    suspend fun getTransactionCount(accountId: String): Int

    /**
     * Crosses all accounts and returns the number of rows deleted.
     */
    @Query("DELETE FROM gem_transactions WHERE timestamp < :beforeTime")
    suspend fun deleteTransactionsBefore(beforeTime: Long): Int

    /**
     * Sums only rows whose type is 'EARNED'; with none, SUM gives null.
     */
    @Query("SELECT SUM(amount) FROM gem_transactions WHERE account_id = :accountId AND type = 'EARNED'")
    suspend fun getTotalEarnedByAccount(accountId: String): Long?

    @Query("SELECT SUM(amount) FROM gem_transactions WHERE account_id = :accountId AND type = 'SPENT'")
    suspend fun getTotalSpentByAccount(accountId: String): Long?

    @Query("SELECT * FROM gem_transactions WHERE account_id = :accountId AND reference_id = :referenceId LIMIT 1")
    suspend fun getTransactionByAccountAndReference(accountId: String, referenceId: String): GemTransactionEntity?
}

/*
 * Room access to an operation log keyed by account and operation type. Entries are added with
 * replace-insert, read newest first with a row limit, counted per account, and pruned by
 * timestamp.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.OperationLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OperationLogDao {

    /**
     * Newest timestamp first, capped at limit rows, 100 by default.
     */
    @Query("SELECT * FROM operation_logs WHERE accountId = :accountId ORDER BY timestamp DESC LIMIT :limit")
    fun observeRecentByAccountId(accountId: String, limit: Int = 100): Flow<List<OperationLogEntity>>

    /**
     * REPLACE overwrites a log with the same key; the return value is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(log: OperationLogEntity): Long

    /**
     * Prunes across all accounts and returns how many rows were deleted.
     */
    @Query("DELETE FROM operation_logs WHERE timestamp < :beforeTimestamp")
    suspend fun deleteOldLogs(beforeTimestamp: Long): Int

    /**
     * Gives 0 for an account with no logs.
     */
    @Query("SELECT COUNT(*) FROM operation_logs WHERE accountId = :accountId")
    suspend fun countByAccountId(accountId: String): Int

    /**
     * Spans all accounts, newest first, capped at limit rows.
     */
    @Query("SELECT * FROM operation_logs WHERE operationType = :type ORDER BY timestamp DESC LIMIT :limit")
    fun observeByOperationType(type: String, limit: Int = 100): Flow<List<OperationLogEntity>>
}

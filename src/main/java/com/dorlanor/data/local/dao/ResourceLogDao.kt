/*
 * Reads and prunes resource_logs rows, always ordered newest first by timestamp. Observe queries
 * return Flows that re-emit on table changes. The account feed is capped at 100 rows and the
 * per-resource feed at 50, while the time-range queries have no cap.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.ResourceLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ResourceLogDao {
    @Query("SELECT * FROM resource_logs WHERE account_id = :accountId ORDER BY timestamp DESC LIMIT 100")
    fun observeByAccount(accountId: String): Flow<List<ResourceLogEntity>>
    
    @Query("SELECT * FROM resource_logs WHERE account_id = :accountId AND resource_type = :resourceType ORDER BY timestamp DESC LIMIT 50")
    fun observeByAccountAndResource(accountId: String, resourceType: String): Flow<List<ResourceLogEntity>>
    
    /**
     * Both bounds are inclusive. A startTime greater than endTime yields an empty list.
     */
    @Query("SELECT * FROM resource_logs WHERE account_id = :accountId AND timestamp >= :startTime AND timestamp <= :endTime ORDER BY timestamp DESC")
    fun observeByAccountAndTimeRange(accountId: String, startTime: Long, endTime: Long): Flow<List<ResourceLogEntity>>
    
    @Query("SELECT * FROM resource_logs WHERE account_id = :accountId AND resource_type = :resourceType AND timestamp >= :startTime AND timestamp <= :endTime ORDER BY timestamp DESC")
    fun observeByAccountResourceAndTimeRange(
        accountId: String, 
        resourceType: String, 
        startTime: Long, 
        endTime: Long
    ): Flow<List<ResourceLogEntity>>
    
    /**
     * Returns the new rowId, or -1 when a conflict made IGNORE skip the row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(log: ResourceLogEntity): Long
    
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(logs: List<ResourceLogEntity>)
    
    /**
     * Prunes across every account, not just one. The comparison is strict, so a row stamped
     * exactly beforeTime is kept. Returns the number of rows deleted.
     */
    @Query("DELETE FROM resource_logs WHERE timestamp < :beforeTime")
    suspend fun deleteOldLogs(beforeTime: Long): Int
    
    @Query("DELETE FROM resource_logs WHERE account_id = :accountId")
    suspend fun deleteByAccount(accountId: String)
    
    @Query("SELECT COUNT(*) FROM resource_logs WHERE account_id = :accountId")
    suspend fun countByAccount(accountId: String): Int
}

package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.SystemLog
import kotlinx.coroutines.flow.Flow

/**
 * 系统日志数据访问对象
 * 
 * 提供日志的CRUD操作
 */
@Dao
interface SystemLogDao {
    
    /**
     * 插入日志
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: SystemLog)
    
    /**
     * 批量插入日志
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLogs(logs: List<SystemLog>)
    
    /**
     * 获取指定时间范围内的日志
     * 
     * @param startTime 开始时间（Unix时间戳，毫秒）
     * @param endTime 结束时间（Unix时间戳，毫秒）
     */
    @Query("SELECT * FROM system_logs WHERE timestamp BETWEEN :startTime AND :endTime ORDER BY timestamp DESC")
    suspend fun getLogsInRange(startTime: Long, endTime: Long): List<SystemLog>
    
    /**
     * 获取指定级别的日志
     */
    @Query("SELECT * FROM system_logs WHERE level = :level AND timestamp >= :startTime ORDER BY timestamp DESC")
    suspend fun getLogsByLevel(level: String, startTime: Long): List<SystemLog>
    
    /**
     * 获取指定类别的日志
     */
    @Query("SELECT * FROM system_logs WHERE category = :category AND timestamp >= :startTime ORDER BY timestamp DESC")
    suspend fun getLogsByCategory(category: String, startTime: Long): List<SystemLog>
    
    /**
     * 获取指定时间之后的日志
     */
    @Query("SELECT * FROM system_logs WHERE timestamp >= :startTime ORDER BY timestamp DESC")
    suspend fun getLogsSince(startTime: Long): List<SystemLog>
    
    /**
     * 删除指定时间之前的日志
     */
    @Query("DELETE FROM system_logs WHERE timestamp < :cutoffTime")
    suspend fun deleteOldLogs(cutoffTime: Long): Int
    
    /**
     * 删除所有日志
     */
    @Query("DELETE FROM system_logs")
    suspend fun deleteAllLogs()
    
    /**
     * 获取日志总数
     */
    @Query("SELECT COUNT(*) FROM system_logs")
    suspend fun getLogCount(): Int
    
    /**
     * 观察日志总数（响应式）
     */
    @Query("SELECT COUNT(*) FROM system_logs")
    fun observeLogCount(): Flow<Int>
    
    /**
     * 获取最旧日志的时间戳
     */
    @Query("SELECT MIN(timestamp) FROM system_logs")
    suspend fun getOldestLogTimestamp(): Long?
    
    /**
     * 获取最新日志的时间戳
     */
    @Query("SELECT MAX(timestamp) FROM system_logs")
    suspend fun getNewestLogTimestamp(): Long?
}

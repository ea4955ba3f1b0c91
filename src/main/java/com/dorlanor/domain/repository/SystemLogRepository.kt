package com.dorlanor.domain.repository

import com.dorlanor.data.local.entity.LogCategory
import com.dorlanor.data.local.entity.LogLevel
import com.dorlanor.domain.model.SystemLog
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * 系統日誌儲存庫接口
 */
interface SystemLogRepository {
    
    /**
     * 記錄日誌
     */
    suspend fun log(
        level: LogLevel,
        category: LogCategory,
        message: String,
        userId: String? = null
    )
    
    /**
     * 批次記錄日誌
     */
    suspend fun logBatch(logs: List<SystemLog>)
    
    /**
     * 獲取指定時間之後的所有日誌
     */
    suspend fun getLogsSince(startTime: Long): List<SystemLog>
    
    /**
     * 刪除舊日誌
     */
    suspend fun deleteOldLogs(cutoffTime: Long): Int
    
    /**
     * 匯出日誌到檔案
     */
    suspend fun exportLogs(destFile: File): Result<File>
    
    /**
     * 訂閱日誌數量變化
     */
    fun observeLogCount(): Flow<Int>
    
    /**
     * 獲取日誌數量
     */
    suspend fun getLogCount(): Int

    /**
     * 清理舊日誌
     */
    suspend fun cleanOldLogs(cutoffTime: Long): Int
}

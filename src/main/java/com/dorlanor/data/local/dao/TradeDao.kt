package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.TradeRecordEntity
import kotlinx.coroutines.flow.Flow

/**
 * 交易 DAO
 * 
 * 提供交易历史相关的数据库操作
 */
@Dao
interface TradeDao {
    /**
     * 观察交易历史（响应式）
     */
    @Query("SELECT * FROM trade_records WHERE accountId = :accountId ORDER BY processedAt DESC LIMIT :limit")
    fun observeTradeHistory(accountId: String, limit: Int): Flow<List<TradeRecordEntity>>
    
    /**
     * 获取交易历史（单次查询）
     */
    @Query("SELECT * FROM trade_records WHERE accountId = :accountId ORDER BY processedAt DESC LIMIT :limit")
    suspend fun getTradeHistory(accountId: String, limit: Int): List<TradeRecordEntity>
    
    /**
     * 插入交易记录
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(record: TradeRecordEntity)
    
    /**
     * 检查交易 ID 是否已处理
     */
    @Query("SELECT EXISTS(SELECT 1 FROM trade_records WHERE tradeId = :tradeId AND accountId = :accountId)")
    suspend fun isTradeProcessed(tradeId: String, accountId: String): Boolean
}

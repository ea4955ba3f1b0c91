package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.UsedGiftEntity
import kotlinx.coroutines.flow.Flow

/**
 * 礼包已使用记录Dao
 * 
 * 用于追踪玩家已领取的礼包实例
 */
@Dao
interface UsedGiftDao {
    
    /**
     * 根据giftId和accountId查询记录
     * 用于检查礼包是否已被使用
     */
    @Query("SELECT * FROM used_gifts WHERE giftId = :giftId AND accountId = :accountId LIMIT 1")
    suspend fun getByGiftIdAndAccountId(giftId: String, accountId: String): UsedGiftEntity?
    
    /**
     * 插入使用记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(gift: UsedGiftEntity): Long
    
    /**
     * 统计用户已使用的礼包总数
     */
    @Query("SELECT COUNT(*) FROM used_gifts WHERE accountId = :accountId")
    suspend fun countByAccountId(accountId: String): Int
    
    /**
     * 获取用户所有已使用的礼包
     */
    @Query("SELECT * FROM used_gifts WHERE accountId = :accountId ORDER BY importedAt DESC")
    fun observeByAccountId(accountId: String): Flow<List<UsedGiftEntity>>
}

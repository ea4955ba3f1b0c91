package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.TreasureChestEntity
import kotlinx.coroutines.flow.Flow

/**
 * 宝箱 DAO
 * 
 * 提供宝箱相关的数据库操作
 */
@Dao
interface TreasureChestDao {
    /**
     * 获取待开启的宝箱（响应式）
     */
    @Query("SELECT * FROM treasure_chests WHERE account_id = :accountId AND status = 'PENDING' ORDER BY discovered_at DESC")
    fun getPendingChests(accountId: String): Flow<List<TreasureChestEntity>>
    
    /**
     * 获取待开启的宝箱（单次查询）
     */
    @Query("SELECT * FROM treasure_chests WHERE status = 'PENDING'")
    suspend fun getPendingChestsSync(): List<TreasureChestEntity>
    
    /**
     * 插入宝箱
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chest: TreasureChestEntity)
    
    /**
     * 更新宝箱
     */
    @Update
    suspend fun update(chest: TreasureChestEntity)
    
    /**
     * 删除宝箱
     */
    @Query("DELETE FROM treasure_chests WHERE id = :chestId")
    suspend fun delete(chestId: String)
    
    /**
     * 根据 ID 获取宝箱
     */
    @Query("SELECT * FROM treasure_chests WHERE id = :chestId")
    suspend fun getChestById(chestId: String): TreasureChestEntity?
    
    /**
     * 获取过期的宝箱
     */
    @Query("SELECT * FROM treasure_chests WHERE expires_at < :expireTime AND status = 'PENDING'")
    suspend fun getExpiredChests(expireTime: Long): List<TreasureChestEntity>
    
    /**
     * 删除过期宝箱
     */
    @Query("DELETE FROM treasure_chests WHERE expires_at < :expireTime AND status != 'OPENED'")
    suspend fun deleteExpired(expireTime: Long): Int
    
    /**
     * 标记为已开启
     */
    @Query("UPDATE treasure_chests SET status = 'OPENED', opened_at = :openedAt WHERE id = :chestId")
    suspend fun markAsOpened(chestId: String, openedAt: Long = System.currentTimeMillis())
    
    /**
     * 标记为已过期
     */
    @Query("UPDATE treasure_chests SET status = 'EXPIRED' WHERE expires_at < :expireTime AND status = 'PENDING'")
    suspend fun markExpired(expireTime: Long = System.currentTimeMillis()): Int
}

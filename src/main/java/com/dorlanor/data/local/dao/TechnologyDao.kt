package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.TechnologyEntity
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import kotlinx.coroutines.flow.Flow

/**
 * 科技数据访问对象
 * 
 * 提供科技相关的CRUD操作
 */
@Dao
interface TechnologyDao {
    
    /**
     * 根据账号 ID 获取所有科技
     */
    @Query("SELECT * FROM technologies WHERE accountId = :accountId ORDER BY researchField, techId")
    suspend fun getAllByAccount(accountId: String): List<TechnologyEntity>
    
    /**
     * 根据账号 ID 观察所有科技（响应式）
     */
    @Query("SELECT * FROM technologies WHERE accountId = :accountId ORDER BY researchField, techId")
    fun observeAllByAccount(accountId: String): Flow<List<TechnologyEntity>>
    
    /**
     * 根据 ID 获取科技
     */
    @Query("SELECT * FROM technologies WHERE techId = :techId AND accountId = :accountId")
    suspend fun getById(accountId: String, techId: String): TechnologyEntity?
    
    /**
     * 根据领域获取科技
     */
    @Query("SELECT * FROM technologies WHERE accountId = :accountId AND researchField = :field ORDER BY techId")
    suspend fun getByField(accountId: String, field: ResearchField): List<TechnologyEntity>
    
    /**
     * 根据状态获取科技
     */
    @Query("SELECT * FROM technologies WHERE accountId = :accountId AND researchStatus = :status")
    suspend fun getByStatus(accountId: String, status: ResearchStatus): List<TechnologyEntity>
    
    /**
     * 获取已完成的科技 ID 列表
     */
    @Query("SELECT techId FROM technologies WHERE accountId = :accountId AND researchStatus = 'COMPLETED'")
    suspend fun getCompletedIds(accountId: String): List<String>
    
    /**
     * 获取正在研究的科技数量
     */
    @Query("SELECT COUNT(*) FROM technologies WHERE accountId = :accountId AND researchStatus = 'RESEARCHING'")
    suspend fun getResearchingCount(accountId: String): Int
    
    /**
     * 插入科技
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(technology: TechnologyEntity): Long
    
    /**
     * 批量插入科技
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(technologies: List<TechnologyEntity>): List<Long>
    
    /**
     * 更新科技
     */
    @Update
    suspend fun update(technology: TechnologyEntity): Int
    
    /**
     * 开始研究
     */
    @Query("UPDATE technologies SET researchStatus = 'RESEARCHING', researchStartTime = :researchStartTime, researchCompleteTime = :researchCompleteTime WHERE techId = :techId AND accountId = :accountId")
    suspend fun startResearch(accountId: String, techId: String, researchStartTime: Long, researchCompleteTime: Long): Int
    
    /**
     * 完成研究
     */
    @Query("UPDATE technologies SET researchStatus = 'COMPLETED' WHERE techId = :techId AND accountId = :accountId")
    suspend fun completeResearch(accountId: String, techId: String): Int
    
    /**
     * 解锁科技
     */
    @Query("UPDATE technologies SET researchStatus = 'COMPLETED', unlockedAt = :unlockedAt WHERE techId = :techId")
    suspend fun unlockTech(techId: String, unlockedAt: Long): Int
    
    /**
     * 根据 ID 删除科技
     */
    @Query("DELETE FROM technologies WHERE techId = :techId")
    suspend fun deleteById(techId: String): Int
    
    /**
     * 删除账号的所有科技
     */
    @Query("DELETE FROM technologies WHERE accountId = :accountId")
    suspend fun deleteByAccount(accountId: String): Int
    
    /**
     * 检查是否已初始化
     */
    @Query("SELECT EXISTS(SELECT 1 FROM technologies WHERE accountId = :accountId LIMIT 1)")
    suspend fun hasInitialized(accountId: String): Boolean
}

package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.ResourceEntity
import kotlinx.coroutines.flow.Flow

/**
 * 资源 DAO
 * 
 * 提供资源表的数据库访问方法
 */
@Dao
interface ResourceDao {
    /**
     * 观察账号的所有资源（响应式）
     */
    @Query("SELECT * FROM resources WHERE account_id = :accountId")
    fun observeByAccount(accountId: String): Flow<List<ResourceEntity>>
    
    /**
     * 获取特定资源类型（单次查询）
     */
    @Query("SELECT * FROM resources WHERE account_id = :accountId AND resource_type = :resourceType")
    suspend fun getByAccountAndType(accountId: String, resourceType: String): ResourceEntity?
    
    /**
     * 观察特定资源类型
     */
    @Query("SELECT * FROM resources WHERE account_id = :accountId AND resource_type = :resourceType")
    fun observeByAccountAndType(accountId: String, resourceType: String): Flow<ResourceEntity?>
    
    /**
     * 插入资源
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(resource: ResourceEntity)
    
    /**
     * 批量插入资源
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(resources: List<ResourceEntity>)
    
    /**
     * 更新资源数量
     */
    @Update
    suspend fun update(resource: ResourceEntity)
    
    /**
     * 更新资源数量（直接 SQL）
     */
    @Query("UPDATE resources SET current_amount = :newAmount, last_updated = :lastUpdated WHERE account_id = :accountId AND resource_type = :resourceType")
    suspend fun updateAmount(accountId: String, resourceType: String, newAmount: Long, lastUpdated: Long)
    
    /**
     * 删除账号的所有资源
     */
    @Query("DELETE FROM resources WHERE account_id = :accountId")
    suspend fun deleteByAccount(accountId: String)
    
    /**
     * 获取账号的资源数量
     */
    @Query("SELECT COUNT(*) FROM resources WHERE account_id = :accountId")
    suspend fun countByAccount(accountId: String): Int
}

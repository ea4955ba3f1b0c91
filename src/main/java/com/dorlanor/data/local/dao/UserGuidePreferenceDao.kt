package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorlanor.data.local.entity.UserGuidePreference
import kotlinx.coroutines.flow.Flow

/**
 * 用户新手引导偏好设置数据访问对象
 * 
 * 提供引导偏好的CRUD操作
 */
@Dao
interface UserGuidePreferenceDao {
    
    /**
     * 获取指定引导的偏好设置
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId AND guide_id = :guideId")
    suspend fun getPreference(accountId: String, guideId: String): UserGuidePreference?
    
    /**
     * 获取指定引导的偏好设置（响应式）
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId AND guide_id = :guideId")
    fun observePreference(accountId: String, guideId: String): Flow<UserGuidePreference?>
    
    /**
     * 获取所有引导的偏好设置
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId")
    suspend fun getAllPreferences(accountId: String): List<UserGuidePreference>
    
    /**
     * 获取所有引导的偏好设置（响应式）
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId")
    fun observeAllPreferences(accountId: String): Flow<List<UserGuidePreference>>
    
    /**
     * 获取已隐藏的引导列表
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId AND is_hidden = 1")
    suspend fun getHiddenPreferences(accountId: String): List<UserGuidePreference>
    
    /**
     * 获取已隐藏的引导列表（响应式）
     */
    @Query("SELECT * FROM user_guide_preferences WHERE account_id = :accountId AND is_hidden = 1")
    fun observeHiddenPreferences(accountId: String): Flow<List<UserGuidePreference>>
    
    /**
     * 检查引导是否已隐藏
     */
    @Query("SELECT is_hidden FROM user_guide_preferences WHERE account_id = :accountId AND guide_id = :guideId")
    suspend fun isGuideHidden(accountId: String, guideId: String): Boolean?
    
    /**
     * 插入或更新偏好设置
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPreference(preference: UserGuidePreference)
    
    /**
     * 批量插入偏好设置
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPreferences(preferences: List<UserGuidePreference>)
    
    /**
     * 更新隐藏状态
     */
    @Query("UPDATE user_guide_preferences SET is_hidden = :isHidden, updated_at = :updatedAt WHERE account_id = :accountId AND guide_id = :guideId")
    suspend fun updateHiddenStatus(accountId: String, guideId: String, isHidden: Boolean, updatedAt: Long = System.currentTimeMillis())
    
    /**
     * 删除指定引导的偏好设置
     */
    @Query("DELETE FROM user_guide_preferences WHERE account_id = :accountId AND guide_id = :guideId")
    suspend fun deletePreference(accountId: String, guideId: String)
    
    /**
     * 删除所有偏好设置
     */
    @Query("DELETE FROM user_guide_preferences WHERE account_id = :accountId")
    suspend fun deleteAllPreferences(accountId: String): Int
    
    /**
     * 统计已隐藏的引导数量
     */
    @Query("SELECT COUNT(*) FROM user_guide_preferences WHERE account_id = :accountId AND is_hidden = 1")
    suspend fun countHiddenGuides(accountId: String): Int
    
    /**
     * 统计已隐藏的引导数量（响应式）
     */
    @Query("SELECT COUNT(*) FROM user_guide_preferences WHERE account_id = :accountId AND is_hidden = 1")
    fun observeHiddenGuidesCount(accountId: String): Flow<Int>
    
    /**
     * 重置所有引导的隐藏状态（将所有引导设为显示）
     */
    @Query("UPDATE user_guide_preferences SET is_hidden = 0, updated_at = :updatedAt WHERE account_id = :accountId")
    suspend fun resetAllHiddenGuides(accountId: String, updatedAt: Long = System.currentTimeMillis()): Int
}

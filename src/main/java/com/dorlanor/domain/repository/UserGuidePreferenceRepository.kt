package com.dorlanor.domain.repository

import com.dorlanor.domain.model.GuidePreference
import kotlinx.coroutines.flow.Flow

/**
 * 使用者指南偏好設置倉儲介面
 * 
 * 管理使用者對各個指南的偏好設置，包括顯示/隱藏狀態
 */
interface UserGuidePreferenceRepository {
    
    /**
     * 觀察指定帳號的所有指南偏好設置
     * 
     * @param accountId 使用者帳號 ID
     * @return 指南偏好設置列表的 Flow
     */
    fun observeAllPreferences(accountId: String): Flow<List<GuidePreference>>
    
    /**
     * 取得所有指南偏好設置（同步）
     * 
     * @param accountId 使用者帳號 ID
     * @return 指南偏好設置列表
     */
    suspend fun getAllPreferences(accountId: String): List<GuidePreference>
    
    /**
     * 觀察特定指南的偏好設置
     * 
     * @param accountId 使用者帳號 ID
     * @param guideId 指南 ID
     * @return 指南偏好設置的 Flow，如果不存在則為 null
     */
    fun observePreference(accountId: String, guideId: String): Flow<GuidePreference?>
    
    /**
     * 設置指南顯示/隱藏狀態
     * 
     * @param accountId 使用者帳號 ID
     * @param guideId 指南 ID
     * @param isHidden 是否隱藏（true = 隱藏，false = 顯示）
     */
    suspend fun setGuideHidden(accountId: String, guideId: String, isHidden: Boolean)
    
    /**
     * 檢查指南是否被隱藏
     * 
     * @param accountId 使用者帳號 ID
     * @param guideId 指南 ID
     * @return 如果指南被隱藏，返回 true；否則返回 false
     */
    suspend fun isGuideHidden(accountId: String, guideId: String): Boolean
    
    /**
     * 重置所有隱藏的指南為顯示狀態
     * 
     * @param accountId 使用者帳號 ID
     * @return 重置的指南數量
     */
    suspend fun resetAllHiddenGuides(accountId: String): Int
    
    /**
     * 觀察被隱藏的指南數量
     * 
     * @param accountId 使用者帳號 ID
     * @return 被隱藏指南數量的 Flow
     */
    fun observeHiddenGuidesCount(accountId: String): Flow<Int>
    
    /**
     * 取得被隱藏的指南數量（同步）
     * 
     * @param accountId 使用者帳號 ID
     * @return 被隱藏的指南數量
     */
    suspend fun countHiddenGuides(accountId: String): Int
    
    /**
     * 刪除指定指南的偏好設置
     * 
     * @param accountId 使用者帳號 ID
     * @param guideId 指南 ID
     */
    suspend fun deletePreference(accountId: String, guideId: String)
    
    /**
     * 觀察所有隱藏的指南偏好設置
     * 
     * @param accountId 使用者帳號 ID
     * @return 隱藏指南列表的 Flow
     */
    fun observeHiddenPreferences(accountId: String): Flow<List<GuidePreference>>
    
    /**
     * 取得所有隱藏的指南偏好設置（同步）
     * 
     * @param accountId 使用者帳號 ID
     * @return 隱藏指南列表
     */
    suspend fun getHiddenPreferences(accountId: String): List<GuidePreference>
}

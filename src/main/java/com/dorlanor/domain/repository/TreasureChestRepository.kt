package com.dorlanor.domain.repository

import com.dorlanor.domain.model.TreasureChest
import kotlinx.coroutines.flow.Flow

/**
 * 寶箱相關業務邏輯倉庫介面
 * 
 * 處理寶箱的獲取、查詢和開啟邏輯
 */
interface TreasureChestRepository {

    /**
     * 儲存寶箱
     */
    suspend fun saveChest(chest: TreasureChest): Result<Unit>

    /**
     * 獲取待開啟的寶箱 (Flow)
     * @param accountId 帳號 ID
     */
    fun observePendingChests(accountId: String): Flow<List<TreasureChest>>

    /**
     * 獲取待開啟的寶箱 (一次性)
     */
    suspend fun getPendingChests(accountId: String): List<TreasureChest>

    /**
     * 根據 ID 獲取寶箱
     */
    suspend fun getChestById(chestId: String): TreasureChest?
    
    /**
     * 標記寶箱已開啟 (狀態變更)
     */
    suspend fun markAsOpened(chestId: String): Result<Unit>

    /**
     * 標記寶箱已過期
     */
    suspend fun markAsExpired(chestId: String): Result<Unit>
    
    /**
     * 刪除寶箱記錄
     */
    suspend fun deleteChest(chestId: String): Result<Unit>
}

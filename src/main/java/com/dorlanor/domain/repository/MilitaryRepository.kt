package com.dorlanor.domain.repository

import com.dorlanor.domain.model.InjuryLevel
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus
import kotlinx.coroutines.flow.Flow

/**
 * 軍事單位倉儲介面
 * 負責軍事單位相關的操作
 */
interface MilitaryRepository {
    
    /**
     * 獲取帳號下所有軍事單位的 Flow
     * 
     * @param accountId 帳號 ID
     * @return 軍事單位列表的 Flow
     */
    fun observeMilitaryUnits(accountId: String): Flow<List<MilitaryUnit>>
    
    /**
     * 獲取帳號下可用的軍事單位
     * 
     * @param accountId 帳號 ID
     * @return 軍事單位列表
     */
    suspend fun getAvailableUnits(accountId: String): List<MilitaryUnit>
    
    /**
     * 根據ID獲取軍事單位
     * 
     * @param unitId 單位ID
     * @return 軍事單位，未找到則返回null
     */
    suspend fun getMilitaryUnitById(unitId: String): MilitaryUnit?
    
    /**
     * 根據狀態獲取軍事單位
     * 
     * @param accountId 帳號ID
     * @param status 軍事單位狀態
     * @return 符合狀態的軍事單位列表
     */
    suspend fun getMilitaryUnitsByStatus(accountId: String, status: MilitaryUnitStatus): List<MilitaryUnit>
    
    /**
     * 更新軍事單位狀態
     * 
     * @param unitId 單位ID
     * @param status 新狀態
     * @param injuryLevel 受傷程度
     * @return 操作結果
     */
    suspend fun updateMilitaryUnitStatus(unitId: String, status: MilitaryUnitStatus, injuryLevel: InjuryLevel? = null): Result<Unit>
    
    /**
     * 訓練軍事單位
     * 
     * @param accountId 帳號 ID
     * @param count 訓練數量
     * @return 操作結果與建立的單位列表
     */
    suspend fun trainMilitaryUnits(accountId: String, count: Int): Result<List<MilitaryUnit>>
    
    /**
     * 裝備軍事單位
     * 
     * @param unitId 單位ID
     * @return 操作結果與更新後的單位
     */
    suspend fun equipMilitaryUnit(unitId: String): Result<MilitaryUnit>
    
    /**
     * 受傷軍事單位治療
     * 
     * @param unitId 單位ID
     * @return 操作結果與更新後的單位
     */
    suspend fun treatInjuredUnit(unitId: String): Result<MilitaryUnit>
    
    /**
     * 刪除軍事單位
     * 
     * @param unitId 單位ID
     * @return 操作結果
     */
    suspend fun deleteMilitaryUnit(unitId: String): Result<Unit>
}

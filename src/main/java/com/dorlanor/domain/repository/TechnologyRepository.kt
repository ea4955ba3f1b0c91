package com.dorlanor.domain.repository

import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyStaticData
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * 科技相關業務邏輯倉庫介面
 * 負責科技樹、研究管理等功能
 */
interface TechnologyRepository {
    
    // === CRUD 操作 ===
    
    /**
     * 獲取玩家所有科技的 Flow
     */
    fun observeAllByAccount(
        accountId: String,
        staticDataMap: Map<String, TechnologyStaticData>
    ): Flow<List<Technology>>
    
    /**
     * 獲取玩家所有科技（同步）
     */
    suspend fun getAllByAccount(
        accountId: String,
        staticDataMap: Map<String, TechnologyStaticData>
    ): List<Technology>

    /**
     * 獲取玩家所有已完成科技 ID
     */
    suspend fun getCompletedIds(accountId: String): List<String>

    /**
     * 觀察玩家所有已完成科技 ID
     */
    fun observeCompletedIds(accountId: String): Flow<List<String>>
    
    /**
     * 根據ID獲取科技
     */
    suspend fun getById(accountId: String, techId: String, staticData: TechnologyStaticData): Technology?
    
    /**
     * 開始研究科技
     */
    suspend fun startResearch(
        accountId: String,
        techId: String,
        researchStartTime: Instant,
        researchCompleteTime: Instant,
        staticData: TechnologyStaticData
    ): Result<Technology>
    
    /**
     * 完成研究科技
     */
    suspend fun completeResearch(
        accountId: String,
        techId: String,
        staticData: TechnologyStaticData
    ): Result<Technology>
    
    /**
     * 觀察玩家正在研究的科技數量
     */
    fun observeResearchingCount(accountId: String): Flow<Int>
    
    /**
     * 獲取玩家正在研究的科技數量（同步）
     */
    suspend fun getResearchingCount(accountId: String): Int
    
    /**
     * 批次插入科技資料
     */
    suspend fun insertAll(technologies: List<Technology>): Result<Unit>
    
    /**
     * 檢查玩家是否已經初始化科技樹
     */
    suspend fun hasInitialized(accountId: String): Boolean
    
    /**
     * 解鎖依賴於指定科技的所有科技
     */
    suspend fun unlockDependentTechnologies(
        accountId: String,
        prerequisiteId: String,
        unlockedAt: Instant
    ): Int
    
    /**
     * 根據狀態獲取科技
     */
    suspend fun getByStatus(
        accountId: String,
        status: ResearchStatus,
        staticDataMap: Map<String, TechnologyStaticData>
    ): List<Technology>
    
    /**
     * 根據研究領域獲取科技
     */
    suspend fun getByField(
        accountId: String,
        field: ResearchField,
        staticDataMap: Map<String, TechnologyStaticData>
    ): List<Technology>
    
    /**
     * 獲取指定領域的科技列表
     */
    suspend fun getTechnologiesByField(
        accountId: String,
        field: ResearchField
    ): List<Technology>

    /**
     * 刪除所有科技
     */
    suspend fun deleteByAccount(accountId: String): Int
}

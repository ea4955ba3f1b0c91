package com.dorlanor.domain.repository

import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ProductionBuilding
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceLog
import com.dorlanor.domain.model.ResourceType
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * 資源相關業務邏輯倉儲介面
 * 
 * 提供資源管理、建築物管理、每日消耗處理等核心功能
 */
interface ResourceRepository {
    
    // === 資源核心功能 ===
    
    /**
     * 觀察指定帳號的所有資源
     * 
     * @param accountId 帳號 ID
     * @return 資源列表的 Flow
     */
    fun observeResources(accountId: String): Flow<List<Resource>>
    
    /**
     * 觀察指定資源類型的資源
     * 
     * @param accountId 帳號 ID
     * @param resourceType 資源類型
     * @return 特定資源的 Flow
     */
    fun observeResource(accountId: String, resourceType: ResourceType): Flow<Resource?>
    
    /**
     * 取得指定帳號的指定資源
     * 
     * @param accountId 帳號 ID
     * @param resourceType 資源類型
     * @return 資源實體
     */
    suspend fun getResource(accountId: String, resourceType: ResourceType): Resource?
    
    /**
     * 更新資源數量
     * 
     * @param accountId 帳號 ID
     * @param resourceType 資源類型
     * @param newAmount 新數量
     * @param changeReason 變更原因
     * @return 操作結果
     */
    suspend fun updateResourceAmount(
        accountId: String,
        resourceType: ResourceType,
        newAmount: Long,
        changeReason: String
    ): Result<Unit>
    
    /**
     * 批次更新多種資源數量
     * 
     * @param accountId 帳號 ID
     * @param updates 資源更新清單
     * @return 操作結果
     */
    suspend fun updateResources(
        accountId: String,
        updates: List<ResourceUpdate>
    ): Result<Unit>
    
    /**
     * 取得資源儲存上限
     * 
     * @param accountId 帳號 ID
     * @param resourceType 資源類型
     * @return 儲存上限
     */
    suspend fun getStorageCapacity(accountId: String, resourceType: ResourceType): Int
    
    // === 每日消耗與產出功能 ===
    
    /**
     * 執行每日糧食消耗與勞動力管理
     * 
     * @param accountId 帳號 ID
     * @return 每日消耗報告
     */
    suspend fun performDailyConsumption(accountId: String): Result<DailyConsumptionReport>
    
    /**
     * 計算離線期間的資源變化
     * 
     * @param accountId 帳號 ID
     * @param offlineMillis 離線毫秒數
     * @return 離線計算報告
     */
    suspend fun calculateOfflineResources(accountId: String, offlineMillis: Long): Result<OfflineCalculationReport>
    
    // === 建築物核心功能 ===
    
    /**
     * 觀察指定帳號的所有建築物
     * 
     * @param accountId 帳號 ID
     * @return 建築物清單的 Flow
     */
    fun observeBuildings(accountId: String): Flow<List<ProductionBuilding>>
    
    /**
     * 取得指定建築物類型的建築物
     * 
     * @param accountId 帳號 ID
     * @param buildingType 建築物類型
     * @return 建築物實體
     */
    suspend fun getBuilding(accountId: String, buildingType: BuildingType): ProductionBuilding?
    
    /**
     * 分配勞動力至建築物
     * 
     * @param accountId 帳號 ID
     * @param buildingType 建築物類型
     * @param laborers 分配勞動力數量
     * @return 操作結果
     */
    suspend fun updateAssignedLaborers(
        accountId: String, 
        buildingType: BuildingType, 
        laborers: Int
    ): Result<Unit>
    
    /**
     * 更新建築物等級
     * 
     * @param accountId 帳號 ID
     * @param buildingType 建築物類型
     * @param newLevel 新等級
     * @return 操作結果
     */
    suspend fun updateBuildingLevel(
        accountId: String,
        buildingType: BuildingType,
        newLevel: Int
    ): Result<Unit>
    
    /**
     * 執行資源產出計算與分配
     * 
     * @param accountId 帳號 ID
     * @param productionAmounts 生產資源與數量
     * @return 操作結果與實際添加的資源量
     */
    suspend fun produceResources(
        accountId: String,
        productionAmounts: Map<ResourceType, Double>
    ): Result<Map<ResourceType, Long>>
    
    /**
     * 執行資源消耗操作
     * 
     * @param accountId 帳號 ID
     * @param consumptionAmounts 消耗資源與數量
     * @return 操作結果與實際消耗的資源量
     */
    suspend fun consumeResources(
        accountId: String,
        consumptionAmounts: Map<ResourceType, Long>
    ): Result<Map<ResourceType, Long>>
    
    // === 讀取功能 ===
    
    /**
     * 觀察資源日誌變更
     * 
     * @param accountId 帳號 ID
     * @param resourceType 資源類型，null 時返回所有類型
     * @param startTime 開始時間
     * @param endTime 結束時間
     * @return 資源日誌清單的 Flow
     */
    fun observeResourceLogs(
        accountId: String,
        resourceType: ResourceType? = null,
        startTime: Long,
        endTime: Long
    ): Flow<List<ResourceLog>>
    
    /**
     * 取得所有建築物 (同步)
     * 
     * @param accountId 帳號 ID
     * @return 建築物清單
     */
    suspend fun getAllBuildingsSync(accountId: String): List<ProductionBuilding>
    
    // === 備份與恢復功能 ===
    
    /**
     * 匯出資源資料
     * 
     * @param accountId 帳號 ID
     * @param outputFile 輸出文件路徑
     * @return 操作結果
     */
    suspend fun exportResources(accountId: String, outputFile: java.io.File): Result<Unit>
    
    /**
     * 匯入資源資料
     * 
     * @param accountId 帳號 ID
     * @param inputFile 匯入文件路徑
     * @return 操作結果以及數據匯入報告
     */
    suspend fun importResources(accountId: String, inputFile: java.io.File): Result<ImportReport>
    
    /**
     * 初始化資源
     * 
     * @param accountId 帳號ID
     * @return 操作結果
     */
    suspend fun initializeResources(accountId: String): Result<Unit>
}

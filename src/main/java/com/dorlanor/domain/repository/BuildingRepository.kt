package com.dorlanor.domain.repository

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingStatistics
import com.dorlanor.domain.model.BuildingType
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Building 领域 Repository 接口
 * 定义建筑相关操作的领域契约
 */
interface BuildingRepository {

    // ========== Flow 响应式查询 ==========

    /**
     * 使用 Flow 观察账号建筑
     */
    fun observeAllByAccount(accountId: String): Flow<List<Building>>

    /**
     * 使用 Flow 观察仓库容量加成
     */
    fun observeWarehouseStorageBonus(accountId: String): Flow<Int>

    /**
     * 使用 Flow 观察房屋栖息加成
     */
    fun observeHouseLaborBonus(accountId: String): Flow<Int>

    /**
     * 使用 Flow 观察已分配工人总数
     */
    fun observeTotalAssignedLabor(accountId: String): Flow<Int>

    /**
     * 通过 ID 观察单个建筑
     */
    fun observeById(buildingId: String): Flow<Building?>

    // ========== 挂起函数查询 ==========

    /**
     * 获取账号的所有建筑
     */
    suspend fun getAllByAccount(accountId: String): List<Building>

    /**
     * 通过ID获取
     */
    suspend fun getById(buildingId: String): Building?

    /**
     * 通过类型获取
     */
    suspend fun getByType(accountId: String, buildingType: BuildingType): List<Building>

    /**
     * 获取特定类型的单个建筑
     */
    suspend fun getBuildingByType(accountId: String, buildingType: BuildingType): Building?

    /**
     * 获取特定类型的建筑数量
     */
    suspend fun getBuildingCount(accountId: String, buildingType: BuildingType): Int

    /**
     * 获取总仓库容量加成
     */
    suspend fun getWarehouseStorageBonus(accountId: String): Int

    /**
     * 获取总房屋栖息加成
     */
    suspend fun getHouseLaborBonus(accountId: String): Int

    /**
     * 获取已分配工人总数
     */
    suspend fun getTotalAssignedLabor(accountId: String): Int

    /**
     * 获取统计信息摘要
     */
    suspend fun getStatistics(accountId: String): BuildingStatistics

    // ========== 写入操作 ==========

    /**
     * 创建新建筑
     */
    suspend fun create(accountId: String, buildingType: BuildingType): Building

    /**
     * 标记建筑已完成
     */
    suspend fun markBuildingCompleted(buildingId: String): Building?

    /**
     * 开始升级建筑
     */
    suspend fun startUpgrade(
        buildingId: String,
        startTime: Instant,
        completeTime: Instant
    ): Building?

    /**
     * 完成升级
     */
    suspend fun completeUpgrade(buildingId: String): Building?

    /**
     * 为新账号初始化所有建筑
     */
    suspend fun initializeBuildings(accountId: String): Result<Unit>

    /**
     * 删除建筑
     */
    suspend fun delete(buildingId: String)

    /**
     * 升级建筑
     */
    @Deprecated("使用 startUpgrade 代替，升级需要时间")
    suspend fun upgrade(buildingId: String): Building?

    /**
     * 更新建筑分配的工人数量
     */
    suspend fun updateLaborAssignment(buildingId: String, laborCount: Int): Int
}

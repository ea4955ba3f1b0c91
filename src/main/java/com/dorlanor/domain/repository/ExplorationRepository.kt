package com.dorlanor.domain.repository

import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import kotlinx.coroutines.flow.Flow

/**
 * 探索仓储接口
 */
interface ExplorationRepository {
    /**
     * 观察账号的所有探索任务
     */
    fun observeExplorationMissions(accountId: String): Flow<List<ExplorationMission>>

    /**
     * 获取进行中的任务
     */
    fun getInProgressMissions(accountId: String): Flow<List<ExplorationMission>>

    /**
     * 获取待领取奖励的任务
     */
    fun getPendingClaimMissions(accountId: String): Flow<List<ExplorationMission>>

    /**
     * 根据 ID 获取任务
     */
    suspend fun getMissionById(missionId: String): ExplorationMission?

    /**
     * 派出探索请求（必须指定城市类型）
     */
    suspend fun dispatchExploration(
        accountId: String,
        militaryUnitId: String,
        siteType: ExplorationSiteType
    ): Result<ExplorationMission>

    /**
     * 完成探索任务并计算结果
     */
    suspend fun completeMission(missionId: String): Result<ExplorationResult>

    /**
     * 生成探索情报报告
     */
    suspend fun generateExplorationReport(missionId: String): Result<ExplorationResult>

    /**
     * 领取探索情报报告
     */
    suspend fun claimExplorationReport(missionId: String): Result<ExplorationResult>

    /**
     * 取消探索任务
     */
    suspend fun cancelMission(missionId: String): Result<Unit>

    /**
     * 派出探索请求（指定梯度 + 城市类型）
     */
    suspend fun dispatchExploration(
        accountId: String,
        militaryUnitId: String,
        siteType: ExplorationSiteType,
        tier: ExplorationTier
    ): Result<ExplorationMission>

    /**
     * 更新任务的探索直播事件 JSON
     */
    suspend fun updateLiveEvents(missionId: String, eventsJson: String)

    /**
     * 获取指定任务的探索直播事件列表
     */
    suspend fun getLiveEvents(missionId: String): List<ExplorationEvent>

    /**
     * 监听探索直播事件变化（Flow 响应式）
     */
    fun observeLiveEvents(missionId: String): Flow<List<ExplorationEvent>>

    /**
     * 获取有待处理交互事件的任务
     */
    suspend fun getInteractiveMissions(accountId: String): List<ExplorationMission>
}

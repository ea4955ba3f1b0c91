/*
 * Creates a building for an account in a fixed order. It checks the warehouse limit, deducts the
 * build cost, creates the record, and schedules a completion job when the new building is still
 * under construction. The limit is checked before anything is deducted, so a refused warehouse
 * costs nothing. Every outcome, including unexpected exceptions, comes back as a Result.
 */
package com.dorlanor.domain.usecase.building

import android.content.Context
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.util.building.UpgradeCostCalculator
import com.dorlanor.util.exception.BuildingLimitException
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.scheduling.WorkManagerScheduler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Use Case: 建造建筑
 *
 * 职责：
 * 1. 检查建筑数量上限（仓库最多 [Building.MAX_WAREHOUSE_COUNT] 座）
 * 2. 扣除建造资源
 * 3. 创建建筑（生产类建筑立即完成，其他建筑进入建造中状态）
 * 4. 非即时建筑调度建造完成任务（BuildingCompletionWorker）
 */
class CreateBuildingUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val resourceRepository: ResourceRepository,
    private val workManagerScheduler: WorkManagerScheduler,
    @ApplicationContext private val context: Context
) {
    /**
     * @return Result.success(Building) 或 Result.failure：
     *   BuildingLimitException（数量上限）、InsufficientResourceException（资源不足）
     */
    suspend operator fun invoke(accountId: String, buildingType: BuildingType): Result<Building> {
        return try {
            Timber.d("开始建造建筑：accountId=$accountId, type=$buildingType")

            // 1. 数量上限
            if (buildingType == BuildingType.WAREHOUSE) {
                // Only warehouses are counted. Other types have no limit here.
                val count = buildingRepository.getBuildingCount(accountId, buildingType)
                if (count >= Building.MAX_WAREHOUSE_COUNT) {
                    return Result.failure(
                        BuildingLimitException("仓库数量已达上限（最多${Building.MAX_WAREHOUSE_COUNT}座）")
                    )
                }
            }

            // 2. 扣除建造资源
            val cost = UpgradeCostCalculator.calculateBuildCost(buildingType)
            // The calculator's costs are converted to Long, the unit consumeResources takes.
            val consumeResult = resourceRepository.consumeResources(
                accountId,
                cost.mapValues { it.value.toLong() }
            )
            if (consumeResult.isFailure) {
                Timber.w("建造资源不足：${consumeResult.exceptionOrNull()?.message}")
                // The repository's own reason is only logged. The caller gets a message that lists
                // the whole cost for this type.
                return Result.failure(
                    InsufficientResourceException("资源不足，建造${buildingType.displayName}需要：" +
                        cost.entries.joinToString("，") { "${it.key.displayName} ${it.value}" })
                )
            }

            // 3. 创建建筑
            val building = buildingRepository.create(accountId, buildingType)

            // 4. 建造中的建筑在建造时间结束后由 BuildingCompletionWorker 标记完成
            if (building.isBuilding) {
                // The delay is the type's full build time, measured from now.
                workManagerScheduler.scheduleBuildingCompletion(
                    accountId = accountId,
                    buildingId = building.id,
                    delayMillis = buildingType.buildTime.toMillis()
                )
            }

            Timber.i("建筑创建成功：buildingId=${building.id}, type=$buildingType, status=${building.buildStatus}")
            Result.success(building)
        } catch (e: Exception) {
            // An exception thrown after consumeResources or create leaves the deducted resources
            // and any created record as they are.
            Timber.e(e, "建造建筑失败：accountId=$accountId, type=$buildingType")
            Result.failure(e)
        }
    }
}

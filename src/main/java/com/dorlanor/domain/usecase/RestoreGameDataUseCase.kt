package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.model.BuildingExportItem
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceExportItem
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

class RestoreGameDataUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Runs on the IO dispatcher; any error outside the per-item loops is logged and returned as a
     * failed Result.
     */
    suspend operator fun invoke(
        context: Context,
        accountId: String,
        inputFile: File,
        options: RestoreOptions = RestoreOptions()
    ): Result<RestoreResult> = withContext(Dispatchers.IO) {
        try {
            // A failed import is rethrown here so the outer catch turns it into Result.failure
            // instead of restoring anything.
            val exportData = FileArchiver.importData(
                inputFile,
                GameExportData::class
            ) { data ->
                val warnings = mutableListOf<String>()

                // 版本校验
                if (data.version > 1) {
                    warnings.add("导出版本 ${data.version} 可能与当前版本不完全兼容")
                }

                warnings
            }.getOrElse { throw it }

            // Both counts stay zero for any section whose restore option is off.
            var restoredResources = 0
            var restoredBuildings = 0

            // 恢复资源
            if (options.restoreResources) {
                restoredResources = restoreResources(accountId, exportData.resources, options)
            }

            // 恢复建筑
            if (options.restoreBuildings) {
                restoredBuildings = restoreBuildings(accountId, exportData.buildings, options)
            }

            Result.success(
                RestoreResult(
                    restoredResources = restoredResources,
                    restoredBuildings = restoredBuildings
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "恢复失败")
            Result.failure(e)
        }
    }

    private suspend fun restoreResources(
        accountId: String,
        resources: List<ResourceExportItem>,
        options: RestoreOptions
    ): Int {
        var count = 0
        for (resource in resources) {
            try {
                // valueOf throws on a type name this enum lacks; the per-item catch logs it, skips
                // the item uncounted and continues with the rest.
                val resourceType = ResourceType.valueOf(resource.resourceType)
                val existing = resourceRepository.getResource(accountId, resourceType)

                // Items already present are kept unless overwriteExisting is set; absent ones are
                // always written.
                if (existing != null && !options.overwriteExisting) {
                    continue // 跳过已存在的
                }

                resourceRepository.updateResourceAmount(
                    playerId = accountId,
                    resourceType = resourceType,
                    delta = resource.currentAmount,
                    reason = "数据恢复: 版本 1"
                )
                count++
            } catch (e: Exception) {
                Timber.w(e, "恢复资源失败: ${resource.resourceType}")
            }
        }
        return count
    }

    private suspend fun restoreBuildings(
        accountId: String,
        buildings: List<BuildingExportItem>,
        options: RestoreOptions
    ): Int {
        var count = 0
        try {
            // 恢复建筑数据
            for (building in buildings) {
                try {
                    val buildingType = BuildingType.valueOf(building.buildingType)
                    val existing = resourceRepository.getBuilding(accountId, buildingType)

                    if (existing != null && !options.overwriteExisting) {
                        continue // 跳过已存在的
                    }

                    // 更新建筑等级
                    resourceRepository.updateBuildingLevel(
                        playerId = accountId,
                        buildingType = buildingType,
                        newLevel = building.level
                    )

                    // 更新建筑劳动力分配
                    resourceRepository.updateAssignedLaborers(
                        playerId = accountId,
                        buildingType = buildingType,
                        count = building.assignedLaborers
                    )
                    // Counted only after both updates succeed; if the laborer update throws, the
                    // new level stays written but the building is not counted.
                    count++
                } catch (e: Exception) {
                    Timber.w(e, "恢复建筑失败: ${building.buildingType}")
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "恢复建筑数据失败")
        }
        return count
    }
}

/*
 * Restores an account's saved state from a backup file into the repository. FileArchiver parses
 * the file into SimplifiedBackupData, and the account is then checked against the current one.
 * Optionally, BackupGameDataUseCase snapshots the current state into the same folder, and then
 * resources and buildings are written back item by item. RestoreOptions switches each stage on or
 * off. One warnings list is filled by the import callback and the snapshot step, and it ends up in
 * the result. Items that fail are logged and skipped, so the returned counts can be lower than the
 * list sizes.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.model.BuildingExportItem
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceExportItem
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.SimplifiedBackupData
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RestoreGameDataUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Reads a file written by BackupGameDataUseCase. Runs on the IO dispatcher; any error outside
     * the per-item loops is logged and returned as a failed Result.
     */
    suspend operator fun invoke(
        context: Context,
        accountId: String,
        backupFile: File,
        options: RestoreOptions = RestoreOptions()
    ): Result<RestoreResult> = withContext(Dispatchers.IO) {
        // The duration reported in the result covers parsing, the snapshot and both restore
        // stages.
        val startTime = System.currentTimeMillis()
        try {
            val warnings = mutableListOf<String>()

            // The lambda receives the parsed data and hands back the shared warnings list. A
            // failed import is rethrown by getOrElse, so the outer catch turns it into a failed
            // Result.
            val exportData = FileArchiver.importData(
                backupFile,
                SimplifiedBackupData::class
            ) { data ->
                // 版本校验
                if (data.version > SimplifiedBackupData.CURRENT_VERSION) {
                    // Only a newer version produces a warning. Equal or older versions pass
                    // silently, and the restore continues in every case.
                    warnings.add("导出版本 ${data.version} 可能与当前版本不完全兼容")
                }

                warnings
            }.getOrElse { throw it }

            // This check runs before the snapshot and before any write. With allowDifferentAccount
            // set, the other account's data is written under the current accountId.
            if (exportData.accountId != accountId && !options.allowDifferentAccount) {
                throw IllegalStateException("备份账户 ${exportData.accountId} 与当前账户不一致")
            }

            // 恢复前备份当前状态，文件与其他备份放在同一目录
            if (options.createBackup) {
                // The name is stamped to the second, so two restores within the same second target
                // the same file name. If backupFile has no parent, java.io.File treats the null
                // parent as absent and the name stays relative.
                val preRestoreFile = File(
                    backupFile.parentFile,
                    "doomsday_fortress_backup_before_restore_" +
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".json"
                )
                // The snapshot shares this use case's repository. A failed snapshot only adds a
                // warning and does not stop the restore.
                BackupGameDataUseCase(resourceRepository)(context, accountId, preRestoreFile)
                    .onFailure { warnings.add("恢复前备份失败: ${it.message}") }
            }

            // These stay zero when their stage is disabled.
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

            // On this path success is always true, even when both counts are zero. dataSize is
            // read from the file at this moment.
            Result.success(
                RestoreResult(
                    success = true,
                    duration = System.currentTimeMillis() - startTime,
                    details = RestoreDetails(
                        resourcesRestored = restoredResources,
                        buildingsRestored = restoredBuildings
                    ),
                    warnings = warnings,
                    metadata = BackupMetadata(
                        version = exportData.version,
                        timestamp = exportData.timestamp,
                        appVersion = exportData.appVersion,
                        databaseVersion = BackupGameDataUseCase.DATABASE_VERSION,
                        accountId = exportData.accountId,
                        dataSize = backupFile.length()
                    )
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
                // An unknown type name makes valueOf throw IllegalArgumentException. The per-item
                // catch logs it and moves on to the next item.
                val resourceType = ResourceType.valueOf(resource.resourceType)
                val existing = resourceRepository.getResource(accountId, resourceType)

                // With overwriteExisting off, only types that have no current record are written.
                if (existing != null && !options.overwriteExisting) {
                    continue // 跳过已存在的
                }

                // The saved amount replaces the current one.
                resourceRepository.updateResourceAmount(
                    accountId = accountId,
                    resourceType = resourceType,
                    newAmount = resource.currentAmount,
                    changeReason = "数据恢复: 版本 1"
                ).getOrThrow()
                // This is reached only after getOrThrow succeeds, so a failed update is not
                // counted.
                count++
            } catch (e: Exception) {
                Timber.w(e, "恢复资源失败: ${resource.resourceType}")
            }
        }
        // Example: 5 items, 1 with an unknown type and 2 already present with overwrite off,
        // returns 2.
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
                    // As with resources, an unrecognised building name is logged and skipped
                    // rather than aborting the loop.
                    val buildingType = BuildingType.valueOf(building.buildingType)
                    val existing = resourceRepository.getBuilding(accountId, buildingType)

                    if (existing != null && !options.overwriteExisting) {
                        continue // 跳过已存在的
                    }

                    // 更新建筑等级
                    resourceRepository.updateBuildingLevel(
                        accountId = accountId,
                        buildingType = buildingType,
                        newLevel = building.level
                    ).getOrThrow()

                    // 更新建筑劳动力分配
                    resourceRepository.updateAssignedLaborers(
                        accountId = accountId,
                        buildingType = buildingType,
                        laborers = building.assignedLaborers
                    ).getOrThrow()
                    // Counted only after both updates succeed; if the laborer update fails, the
                    // new level stays written but the building is not counted.
                    count++
                } catch (e: Exception) {
                    Timber.w(e, "恢复建筑失败: ${building.buildingType}")
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "恢复建筑数据失败")
        }
        // Each building counted here had both its level and its laborer update succeed.
        return count
    }
}

/*
 * Reads every stored resource and every production building of one account and packs them, with
 * the app version and a start timestamp, into SimplifiedBackupData. It hands that to
 * FileArchiver.exportData. The size that call returns feeds both BackupResult.fileSize and
 * metadata.dataSize. Only resources and buildings are gathered, so the other counts in
 * BackupDetails are fixed at 0.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.model.BuildingExportItem
import com.dorlanor.domain.model.ResourceExportItem
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.SimplifiedBackupData
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 备份游戏数据（资源与生产建筑）到 JSON 文件，RestoreGameDataUseCase 读取同一格式。
 */
class BackupGameDataUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * Runs on the IO dispatcher; any error is logged and returned as a failed Result.
     */
    suspend operator fun invoke(
        context: Context,
        accountId: String,
        outputFile: File
    ): Result<BackupResult> = withContext(Dispatchers.IO) {
        // One timestamp serves as the backup's time in the file and metadata and as the start of
        // the measured duration. The duration therefore covers both reading and writing.
        val startTime = System.currentTimeMillis()
        try {
            // Types with no stored row are dropped, so the list can be shorter than
            // ResourceType.entries. Each item keeps its type by enum name.
            val resources = ResourceType.entries.mapNotNull { type ->
                resourceRepository.getResource(accountId, type)
            }.map { resource ->
                ResourceExportItem(
                    resourceType = resource.resourceType.name,
                    currentAmount = resource.currentAmount,
                    storageCap = resource.storageCap,
                    productionRate = resource.productionRate,
                    consumptionRate = resource.consumptionRate,
                    lastUpdated = resource.lastUpdated
                )
            }
            // Buildings come from the synchronous list call and keep their type by enum name, as
            // the resources do.
            val buildings = resourceRepository.getAllBuildingsSync(accountId).map { building ->
                BuildingExportItem(
                    buildingType = building.buildingType.name,
                    level = building.level,
                    assignedLaborers = building.assignedLaborers,
                    baseProduction = building.baseProduction,
                    efficiencyBonus = building.efficiencyBonus
                )
            }

            // Computed once, so the file and the metadata carry the same string; it is empty if
            // the lookup fails.
            val appVersion = getAppVersion(context)
            val backupData = SimplifiedBackupData(
                version = SimplifiedBackupData.CURRENT_VERSION,
                timestamp = startTime,
                appVersion = appVersion,
                accountId = accountId,
                resources = resources,
                buildings = buildings,
                signature = "" // FileArchiver 写入时填入
            )

            // getOrElse rethrows a write failure, so the catch below logs it and turns it into
            // Result.failure.
            val fileSize = FileArchiver.exportData(backupData, outputFile).getOrElse { throw it }

            Timber.i("备份完成: ${outputFile.name}, 资源 ${resources.size} 项, 建筑 ${buildings.size} 项")
            Result.success(
                BackupResult(
                    outputFile = outputFile,
                    fileSize = fileSize,
                    duration = System.currentTimeMillis() - startTime,
                    metadata = BackupMetadata(
                        version = SimplifiedBackupData.CURRENT_VERSION,
                        timestamp = startTime,
                        appVersion = appVersion,
                        databaseVersion = DATABASE_VERSION,
                        accountId = accountId,
                        dataSize = fileSize
                    ),
                    details = BackupDetails(
                        resourcesCount = resources.size,
                        buildingsCount = buildings.size,
                        resourceLogsCount = 0,
                        militaryUnitsCount = 0,
                        explorationMissionsCount = 0,
                        combatLogsCount = 0,
                        technologiesCount = 0,
                        guidePreferencesCount = 0,
                        importedCardsCount = 0,
                        usedGiftsCount = 0
                    )
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "备份失败")
            Result.failure(e)
        }
    }

    private fun getAppVersion(context: Context): String {
        return try {
            // A null versionName or any lookup exception gives an empty string, so a missing
            // version never fails the backup.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * DATABASE_VERSION is a fixed constant copied into metadata, not read from the open database.
     */
    companion object {
        /** Room 数据库版本（AppDatabase_Impl） */
        const val DATABASE_VERSION = 19
    }
}

/*
 * Collects the same resource and building items as BackupGameDataUseCase and wraps them in
 * ResourceExportData with no app version. It writes them through FileArchiver.exportData. The
 * result reports how many items of each kind were written and the size that exportData returned.
 * Any failure comes back as Result.failure after logging.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.model.BuildingExportItem
import com.dorlanor.domain.model.ResourceExportData
import com.dorlanor.domain.model.ResourceExportItem
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Exports the account's resources and production buildings to a JSON file on the IO dispatcher;
 * ImportResourcesUseCase reads the same format.
 */
class ExportResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    suspend operator fun invoke(
        context: Context,
        accountId: String,
        outputFile: File
    ): Result<ExportResult> = withContext(Dispatchers.IO) {
        try {
            // Resource types with no stored row are skipped rather than exported as zero.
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
            // Buildings keep their type by enum name. The list comes from a synchronous call,
            // running on the IO dispatcher.
            val buildings = resourceRepository.getAllBuildingsSync(accountId).map { building ->
                BuildingExportItem(
                    buildingType = building.buildingType.name,
                    level = building.level,
                    assignedLaborers = building.assignedLaborers,
                    baseProduction = building.baseProduction,
                    efficiencyBonus = building.efficiencyBonus
                )
            }

            // The timestamp is taken after both reads, just before writing.
            val exportData = ResourceExportData(
                version = ResourceExportData.CURRENT_VERSION,
                timestamp = System.currentTimeMillis(),
                accountId = accountId,
                resources = resources,
                buildings = buildings,
                signature = "" // FileArchiver 写入时填入
            )
            // A write failure is rethrown here, so the catch below logs it and returns it as a
            // failure.
            val fileSize = FileArchiver.exportData(exportData, outputFile).getOrElse { throw it }

            Timber.i("资源导出完成: ${outputFile.name}, 资源 ${resources.size} 项, 建筑 ${buildings.size} 项")
            // resourcesExported and buildingsExported are the list sizes, so skipped resource
            // types are not counted.
            Result.success(
                ExportResult(
                    outputFile = outputFile,
                    resourcesExported = resources.size,
                    buildingsExported = buildings.size,
                    fileSize = fileSize
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "资源导出失败")
            Result.failure(e)
        }
    }
}

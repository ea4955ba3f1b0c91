/*
 * Restores an account's resource amounts, building levels and laborer assignments from an exported
 * JSON file and reports how many items were applied. The injectable use case only moves the work
 * onto the IO dispatcher and hands its strict Json instance to runImport. runImport decodes the
 * file, checks which account it belongs to, then writes resources and buildings one at a time
 * through the repository. Rejected writes are collected as conflicts and unknown types as
 * warnings, so the import goes on past them.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceExportData
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Imports resources from a JSON file on the IO dispatcher.
 */
class ImportResourcesUseCase @Inject constructor(
    private val resourceRepository: ResourceRepository
) {
    /**
     * With ignoreUnknownKeys false, a key the model does not declare makes decoding throw instead
     * of being silently dropped.
     */
    private val json = Json { ignoreUnknownKeys = false }

    suspend operator fun invoke(
        context: Context,
        accountId: String,
        inputFile: File,
        allowDifferentAccount: Boolean = false
    ): Result<ImportResult> = withContext(Dispatchers.IO) {
        runImport(
            accountId = accountId,
            inputFile = inputFile,
            context = context,
            resourceRepository = resourceRepository,
            allowDifferentAccount = allowDifferentAccount,
            json = json
        )
    }
}

/**
 * Reads a file written by ExportResourcesUseCase and sets the saved amounts, building levels and
 * laborers on the account. A value the repository rejects (for example above the storage cap)
 * keeps its local value and is reported as a conflict.
 */
internal suspend fun runImport(
    accountId: String,
    inputFile: File,
    context: Context,
    resourceRepository: ResourceRepository,
    allowDifferentAccount: Boolean,
    json: Json
): Result<ImportResult> {
    return try {
        val warnings = mutableListOf<String>()
        val conflicts = mutableListOf<ImportConflict>()

        // The callback adds a warning when the file is newer than CURRENT_VERSION but does not
        // stop the import. For example, a file at version 3 against current version 2 adds a
        // warning and proceeds. A decoding failure is rethrown into the catch below.
        val data = FileArchiver.importData(inputFile, ResourceExportData::class, json) { data ->
            if (data.version > ResourceExportData.CURRENT_VERSION) {
                warnings.add("导出版本 ${data.version} 可能与当前版本不完全兼容")
            }
            warnings
        }.getOrElse { throw it }

        // On an account mismatch without permission, the method returns before any write. With
        // permission, the mismatch is recorded as a conflict, and the data is still written to the
        // caller's accountId, not to the file's.
        if (data.accountId != accountId) {
            if (!allowDifferentAccount) {
                return Result.failure(IllegalArgumentException("导入文件属于其他账户"))
            }
            conflicts.add(ImportConflict(null, "accountId", accountId, data.accountId))
        }

        var resourcesImported = 0
        for (item in data.resources) {
            // Types are matched by exact enum name, so rows naming types this build lacks are
            // skipped with a warning and the remaining rows still import.
            val type = ResourceType.entries.find { it.name == item.resourceType }
            if (type == null) {
                warnings.add("未知资源类型: ${item.resourceType}")
                continue
            }
            // The local value is read before the update so a rejected write can report what stayed
            // in place. An absent resource is reported as 0.
            val local = resourceRepository.getResource(accountId, type)?.currentAmount ?: 0L
            resourceRepository.updateResourceAmount(
                accountId = accountId,
                resourceType = type,
                newAmount = item.currentAmount,
                changeReason = "数据导入"
            ).onSuccess {
                resourcesImported++
            }.onFailure {
                conflicts.add(ImportConflict(item.resourceType, "currentAmount", local, item.currentAmount.toString()))
            }
        }

        var buildingsImported = 0
        for (item in data.buildings) {
            val type = BuildingType.entries.find { it.name == item.buildingType }
            if (type == null) {
                warnings.add("未知建筑类型: ${item.buildingType}")
                continue
            }
            val local = resourceRepository.getBuilding(accountId, type)
            val levelResult = resourceRepository.updateBuildingLevel(accountId, type, item.level)
            // A rejected level skips the laborer update for that building.
            if (levelResult.isFailure) {
                conflicts.add(ImportConflict(item.buildingType, "level", local?.level ?: 0, item.level.toString()))
                continue
            }
            val laborResult = resourceRepository.updateAssignedLaborers(accountId, type, item.assignedLaborers)
            // Here the level has already been written, so a rejected laborer count leaves the new
            // level in place while the building goes uncounted.
            if (laborResult.isFailure) {
                conflicts.add(
                    ImportConflict(item.buildingType, "assignedLaborers", local?.assignedLaborers ?: 0, item.assignedLaborers.toString())
                )
                continue
            }
            buildingsImported++
        }

        Timber.i("资源导入完成: 资源 $resourcesImported 项, 建筑 $buildingsImported 项, 冲突 ${conflicts.size} 项")
        // The timestamp and version in the result come from the file, not from the time of import.
        Result.success(
            ImportResult(
                resourcesImported = resourcesImported,
                buildingsImported = buildingsImported,
                conflicts = conflicts,
                warnings = warnings,
                timestamp = data.timestamp,
                version = data.version
            )
        )
    } catch (e: Exception) {
        Timber.e(e, "资源导入失败: ${inputFile.path}")
        Result.failure(e)
    }
}

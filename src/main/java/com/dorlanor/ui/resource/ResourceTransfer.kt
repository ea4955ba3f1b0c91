/*
 * Connects the resource export and import use cases, which work on plain files, with documents the
 * user picks through a content URI. Each function stages the data in a timestamped file in the app
 * cache and moves bytes through the content resolver on the IO dispatcher. Each reports through
 * three callbacks: a loading flag, a result state and an error message. The loading flag is set to
 * true first and back to false in finally, so it is cleared on every path, including thrown
 * exceptions.
 */
package com.dorlanor.ui.resource

import android.content.Context
import android.net.Uri
import com.dorlanor.domain.usecase.ExportResourcesUseCase
import com.dorlanor.domain.usecase.ImportResourcesUseCase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Writes the account's resources to a file in the cache folder with ExportResourcesUseCase, then
 * copies it to the document the user picked (uri). Loading is on for the whole run.
 */
internal suspend fun performExport(
    context: Context,
    accountId: String,
    exportUseCase: ExportResourcesUseCase,
    uri: Uri,
    setIsLoading: (Boolean) -> Unit,
    setExportResult: (ExportResultState) -> Unit,
    setErrorMessage: (String) -> Unit
) {
    setIsLoading(true)
    try {
        // The millisecond timestamp gives each run its own cache file name.
        val tempFile = File(context.cacheDir, "resource_export_${System.currentTimeMillis()}.json")
        // onSuccess is inline on Kotlin's Result, which is why the suspending withContext can be
        // called inside it. A failed Result only sets the message. Thrown exceptions, including
        // the one raised below, reach the catch and are also logged.
        exportUseCase(context, accountId, tempFile)
            .onSuccess { result ->
                withContext(Dispatchers.IO) {
                    // A null stream from the resolver becomes an IllegalStateException, which the
                    // outer catch turns into '导出失败：无法写入所选文件'.
                    context.contentResolver.openOutputStream(uri)?.use { output ->
                        tempFile.inputStream().use { it.copyTo(output) }
                    } ?: throw IllegalStateException("无法写入所选文件")
                    // Runs only after the copy has finished. If copying throws, execution leaves
                    // this block and setExportResult is never called.
                    tempFile.delete()
                }
                // The counts and the file size are taken unchanged from the use case's result.
                setExportResult(
                    ExportResultState(
                        // The picked document, not the cache file deleted above.
                        outputFile = File(uri.path ?: result.outputFile.path),
                        resourcesExported = result.resourcesExported,
                        buildingsExported = result.buildingsExported,
                        fileSize = result.fileSize
                    )
                )
            }
            .onFailure { setErrorMessage("导出失败：${it.message}") }
    } catch (e: Exception) {
        Timber.e(e, "资源导出失败")
        setErrorMessage("导出失败：${e.message}")
    } finally {
        setIsLoading(false)
    }
}

/**
 * Copies the document the user picked (uri) into the cache folder and imports it for the account
 * with ImportResourcesUseCase. Loading is on for the whole run.
 */
internal suspend fun performImport(
    context: Context,
    accountId: String,
    importUseCase: ImportResourcesUseCase,
    uri: Uri,
    setIsLoading: (Boolean) -> Unit,
    setImportResult: (ImportResultState) -> Unit,
    setErrorMessage: (String) -> Unit
) {
    setIsLoading(true)
    try {
        // The document is copied into the cache first, because the import use case takes a File
        // and not a URI.
        val tempFile = File(context.cacheDir, "resource_import_${System.currentTimeMillis()}.json")
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                tempFile.outputStream().use { input.copyTo(it) }
            } ?: throw IllegalStateException("无法读取所选文件")
        }
        // The Result is held in a local so the staged file can be deleted before success or
        // failure is reported.
        val result = importUseCase(context, accountId, tempFile)
        withContext(Dispatchers.IO) { tempFile.delete() }
        // Conflicts are copied into UI state with localValue turned into a string. importedValue,
        // warnings and version pass through unchanged.
        result
            .onSuccess { imported ->
                setImportResult(
                    ImportResultState(
                        resourcesImported = imported.resourcesImported,
                        buildingsImported = imported.buildingsImported,
                        conflicts = imported.conflicts.map { conflict ->
                            ImportConflictState(
                                resourceType = conflict.resourceType,
                                field = conflict.field,
                                localValue = conflict.localValue.toString(),
                                importedValue = conflict.importedValue
                            )
                        },
                        warnings = imported.warnings,
                        version = imported.version
                    )
                )
            }
            .onFailure { setErrorMessage("导入失败：${it.message}") }
    } catch (e: Exception) {
        // Reached for thrown errors, such as the exception raised for an unreadable document. A
        // failed Result is handled by onFailure above and is not logged.
        Timber.e(e, "资源导入失败")
        setErrorMessage("导入失败：${e.message}")
    } finally {
        setIsLoading(false)
    }
}

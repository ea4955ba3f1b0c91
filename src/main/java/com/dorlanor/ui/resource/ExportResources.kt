/*
 * Wraps a screen's Compose state holders as setter lambdas and hands them, with the export inputs,
 * to performExport. Must be called from a coroutine, because the function suspends.
 */
package com.dorlanor.ui.resource

import android.content.Context
import android.net.Uri
import com.dorlanor.domain.usecase.ExportResourcesUseCase

/**
 * Exports the account's resources to the given uri, reporting progress through the screen's state.
 */
suspend fun exportResources(
    context: Context,
    accountId: String,
    exportUseCase: ExportResourcesUseCase,
    uri: Uri,
    isLoading: androidx.compose.runtime.MutableState<Boolean>,
    exportResult: androidx.compose.runtime.MutableState<ExportResultState>,
    errorMessage: androidx.compose.runtime.MutableState<String>
) {
    // Each lambda only assigns the state's value, so whatever performExport passes lands in that
    // holder, and composables reading it recompose.
    performExport(
        context = context,
        accountId = accountId,
        exportUseCase = exportUseCase,
        uri = uri,
        setIsLoading = { isLoading.value = it },
        setExportResult = { exportResult.value = it },
        setErrorMessage = { errorMessage.value = it }
    )
}

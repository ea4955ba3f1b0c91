/*
 * Wraps a screen's Compose state holders as setter lambdas and hands them, with the import inputs,
 * to performImport. Must be called from a coroutine, because the function suspends.
 */
package com.dorlanor.ui.resource

import android.content.Context
import android.net.Uri
import com.dorlanor.domain.usecase.ImportResourcesUseCase

/**
 * Imports resources for the account from the given uri, reporting progress through the screen's state.
 */
suspend fun importResources(
    context: Context,
    accountId: String,
    importUseCase: ImportResourcesUseCase,
    uri: Uri,
    isLoading: androidx.compose.runtime.MutableState<Boolean>,
    importResult: androidx.compose.runtime.MutableState<ImportResultState>,
    errorMessage: androidx.compose.runtime.MutableState<String>
) {
    // Each lambda only assigns the state's value, so whatever performImport passes lands in that
    // holder, and composables reading it recompose.
    performImport(
        context = context,
        accountId = accountId,
        importUseCase = importUseCase,
        uri = uri,
        setIsLoading = { isLoading.value = it },
        setImportResult = { importResult.value = it },
        setErrorMessage = { errorMessage.value = it }
    )
}

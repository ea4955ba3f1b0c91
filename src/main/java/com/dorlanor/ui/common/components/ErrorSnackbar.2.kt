package com.dorlanor.ui.common.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dorlanor.util.error.ErrorHandler
import com.dorlanor.util.error.ResourceResult
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * A reusable error snackbar host for showing user-friendly error messages.
 */
@Composable
fun ErrorSnackbar() {
    // The host state comes from ErrorSnackbarHost rather than a parameter, so every caller of
    // showError shares this one host.
    SnackbarHost(ErrorSnackbarHost.snackbarHostState) { data ->
        Snackbar(
            snackbarData = data,
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
            actionColor = MaterialTheme.colorScheme.error,
            dismissActionContentColor = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}

/**
 * Creates a LaunchedEffect that shows an error snackbar when the result is an error.
 *
 * @param result The ResourceResult to check
 * @param scope CoroutineScope for launching the snackbar
 * @param onError Optional callback to perform additional actions on error
 */
@Composable
fun <T> ErrorSnackbarForResult(
    result: ResourceResult<T>,
    scope: CoroutineScope,
    onError: ((String) -> Unit)? = null
) {
    // Keyed on result, so the effect reruns only when result changes; an equal Error passed again
    // shows nothing new, and non-error results do nothing.
    LaunchedEffect(result) {
        if (result is ResourceResult.Error) {
            val errorMessage = result.error.userMessage
            Timber.e("Showing error snackbar: $errorMessage")
            // The callback runs before the snackbar is requested, so it sees the message even if
            // showing fails.
            onError?.invoke(errorMessage)
            ErrorSnackbarHost.showError(errorMessage, scope)
        }
    }
}

/**
 * Shows an error snackbar directly from a throwable.
 *
 * @param throwable The exception to show
 * @param scope CoroutineScope for launching the snackbar
 * @param context Context string for error logging
 */
fun showErrorFromThrowable(
    throwable: Throwable,
    scope: CoroutineScope,
    context: String = ""
) {
    // A new ErrorHandler is built per call; the message it returns is both logged and shown.
    val errorMessage = ErrorHandler().handle(throwable, context)
    Timber.e(throwable, "Error shown to user: $errorMessage")
    ErrorSnackbarHost.showError(errorMessage, scope)
}

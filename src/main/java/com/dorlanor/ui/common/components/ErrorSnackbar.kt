package com.dorlanor.ui.common.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.dorlanor.util.error.ErrorHandler
import com.dorlanor.util.error.ResourceResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Composable error snackbar host that can be used to display errors.
 * Use the ErrorSnackbarHost.showError function to display errors.
 * A reusable error snackbar host for showing user-friendly error messages.
 */
@Composable
fun ErrorSnackbar(
    modifier: Modifier = Modifier
) {
    // The host state comes from ErrorSnackbarHost rather than a parameter, so every caller of
    // showError shares this one host.
    SnackbarHost(
        hostState = ErrorSnackbarHost.snackbarHostState,
        modifier = modifier,
        snackbar = { data ->
            Snackbar(
                snackbarData = data,
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
                actionColor = MaterialTheme.colorScheme.error,
                dismissActionContentColor = MaterialTheme.colorScheme.onErrorContainer
            )
        }
    )
}

object ErrorSnackbarHost {
    /**
     * One state for the whole process, so every ErrorSnackbar on screen shows the same queue.
     */
    internal val _snackbarHostState = SnackbarHostState()

    val snackbarHostState: SnackbarHostState
        get() = _snackbarHostState

    private val isInitialized = AtomicBoolean(false)

    fun initialize() {
        // Only the first call logs; repeated calls do nothing.
        if (isInitialized.compareAndSet(false, true)) {
            Timber.d("ErrorSnackbarHost initialized")
        }
    }

    fun showError(message: String, scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch {
            try {
                // showSnackbar suspends until the snackbar is dismissed, and the host state shows
                // one at a time, so overlapping errors queue in call order.
                _snackbarHostState.showSnackbar(message)
            } catch (e: Exception) {
                Timber.e(e, "Failed to show error snackbar")
            }
        }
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

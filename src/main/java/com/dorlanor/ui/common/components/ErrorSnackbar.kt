package com.dorlanor.ui.common.components

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Composable error snackbar host that can be used to display errors.
 * Use the ErrorSnackbarHost.showError function to display errors.
 */
@Composable
fun ErrorSnackbar(
    modifier: Modifier = Modifier
) {
    SnackbarHost(
        hostState = ErrorSnackbarHost.snackbarHostState,
        modifier = modifier,
        snackbar = { snackbarData ->
            androidx.compose.material3.Snackbar(
                snackbarData = snackbarData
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

/*
 * Represents the log screen's states: loading, no logs, a loaded log list, or an error message.
 */
package com.dorlanor.ui.resource.viewmodel

import com.dorlanor.domain.model.ResourceLog

sealed class ResourceLogUiState {
    object Loading : ResourceLogUiState()
    object Empty : ResourceLogUiState()
    data class Success(val logs: List<ResourceLog>) : ResourceLogUiState()
    data class Error(val message: String) : ResourceLogUiState()
}

/*
 * Models the resource screen's states: loading, empty, a resource list, an error message, or an
 * offline-calculation result whose showNotification defaults to true.
 */
package com.dorlanor.ui.resource.viewmodel

import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.usecase.OfflineCalculationResult

/**
 * 资源界面UI状态
 */
sealed class ResourceUiState {
    object Loading : ResourceUiState()
    data class Success(val resources: List<Resource>) : ResourceUiState()
    data class Error(val message: String) : ResourceUiState()
    data class OfflineCalculation(
        val result: OfflineCalculationResult,
        val showNotification: Boolean = true
    ) : ResourceUiState()
    object Empty : ResourceUiState()
}

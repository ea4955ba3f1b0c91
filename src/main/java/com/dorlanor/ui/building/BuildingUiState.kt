/*
 * Models the building screen's states: not yet started, loading, a loaded building list, or an
 * error message.
 */
package com.dorlanor.ui.building

import com.dorlanor.domain.model.Building

sealed class BuildingUiState {
    object Initial : BuildingUiState()
    object Loading : BuildingUiState()
    data class Success(val buildings: List<Building>) : BuildingUiState()
    data class Error(val message: String) : BuildingUiState()
}

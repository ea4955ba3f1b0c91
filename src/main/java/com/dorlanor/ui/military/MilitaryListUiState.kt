package com.dorlanor.ui.military

/**
 * UI state of the military list screen
 */
data class MilitaryListUiState(
    val isLoading: Boolean = false,
    val militaryUnits: List<MilitaryUnitItem> = emptyList(),
    val selectedUnits: Set<String> = emptySet(),
    val showTrainingDialog: Boolean = false,
    val showTreatmentDialog: Boolean = false,
    val error: String? = null,
    val successMessage: String? = null
)

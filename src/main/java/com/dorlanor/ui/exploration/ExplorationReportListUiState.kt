package com.dorlanor.ui.exploration

/**
 * UI state for Exploration Report List Screen
 */
data class ExplorationReportListUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)

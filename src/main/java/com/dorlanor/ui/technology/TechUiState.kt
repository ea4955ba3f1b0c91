/*
 * Holds what the technology screen shows: nothing yet, loading, an error message, or the
 * technology list paired with its research limit status.
 */
package com.dorlanor.ui.technology

import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.usecase.technology.ResearchLimitStatus

/**
 * UI state for technology screen
 */
sealed class TechUiState {
    data object Idle : TechUiState()
    data object Loading : TechUiState()
    data class Success(
        val technologies: List<Technology>,
        val researchLimitStatus: ResearchLimitStatus
    ) : TechUiState()
    data class Error(val message: String) : TechUiState()
}

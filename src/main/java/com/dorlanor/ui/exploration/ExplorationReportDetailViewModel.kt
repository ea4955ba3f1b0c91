/*
 * Backs the exploration report detail screen. On construction it reads the report id from the
 * navigation arguments, loads the matching mission, and exposes the result through a single state
 * flow. A later call to claimReport asks the repository to claim the report's rewards, then folds
 * the outcome, whether success or failure, into that same state. Every change goes through update
 * with copy, so fields set by one step survive the others.
 */
package com.dorlanor.ui.exploration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.domain.repository.MilitaryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exploration Report Detail Screen ViewModel
 * Manages state and business logic for exploration report details
 */
@HiltViewModel
class ExplorationReportDetailViewModel @Inject constructor(
    private val explorationRepository: ExplorationRepository,
    private val militaryRepository: MilitaryRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once at construction. checkNotNull throws IllegalStateException if the saved state has
     * no "reportId" entry, so the ViewModel cannot be created without one. Both loadReport and
     * claimReport use this id.
     */
    private val reportId: String = checkNotNull(savedStateHandle["reportId"])
    
    /**
     * This mutable flow is private, and the screen only sees the read-only view below, so all
     * writes stay inside this class.
     */
    private val _uiState = MutableStateFlow(ExplorationReportDetailUiState())
    val uiState: StateFlow<ExplorationReportDetailUiState> = _uiState.asStateFlow()
    
    init {
        Timber.d("ExplorationReportDetailViewModel initialized for report: $reportId")
        // Loading starts as soon as the ViewModel is created, so the screen does not need to call
        // anything to fill in the mission.
        loadReport()
    }
    
    /**
     * Load exploration report by ID
     */
    private fun loadReport() {
        viewModelScope.launch {
            try {
                // A null mission means the id matched nothing. That case is reported as an error
                // message rather than thrown, and only a thrown exception reaches the catch block
                // below.
                val mission = explorationRepository.getMissionById(reportId)
                if (mission != null) {
                    _uiState.update { 
                        it.copy(mission = mission)
                    }
                    Timber.d("Loaded report: $reportId")
                } else {
                    _uiState.update { 
                        it.copy(error = "探索报告不存在")
                    }
                    Timber.e("Report not found: $reportId")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load report: $reportId")
                _uiState.update { 
                    it.copy(error = "加载探索报告失败")
                }
            }
        }
    }
    
    /**
     * Claim rewards from the exploration report
     */
    fun claimReport() {
        viewModelScope.launch {
            try {
                // This is set before the repository call so the screen can show progress. Each
                // branch below clears it again, whether the claim succeeds, fails through the
                // Result, or throws.
                _uiState.update { it.copy(isClaiming = true) }
                
                val result = explorationRepository.claimExplorationReport(reportId)
                
                // The repository reports ordinary failures through Result. The outer catch only
                // handles exceptions thrown outside it, so the two cases produce different error
                // messages.
                result.onSuccess { explorationResult ->
                    _uiState.update { 
                        it.copy(
                            isClaiming = false,
                            isClaimed = true,
                            claimResult = explorationResult
                        )
                    }
                    Timber.d("Successfully claimed report: $reportId")
                }.onFailure { error ->
                    Timber.e(error, "Failed to claim report: $reportId")
                    // On failure, isClaimed and claimResult keep their earlier values, and only
                    // the error text changes. That text includes the failure's message.
                    _uiState.update { 
                        it.copy(
                            isClaiming = false,
                            error = "领取奖励失败: ${error.message}"
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Unexpected error claiming report: $reportId")
                _uiState.update { 
                    it.copy(
                        isClaiming = false,
                        error = "领取奖励时发生错误"
                    )
                }
            }
        }
    }
}

/*
 * Keeps the list of exploration reports waiting to be claimed for one account. Nothing is observed
 * until setAccountId is called. That call starts collecting the repository's flow of pending
 * missions and copies each emission into pendingReports, while uiState carries the loading and
 * error flags. Changing the account cancels the previous collection before a new one begins.
 */
package com.dorlanor.ui.exploration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.repository.ExplorationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exploration Report List Screen ViewModel
 * Manages state and business logic for exploration report list
 */
@HiltViewModel
class ExplorationReportListViewModel @Inject constructor(
    private val explorationRepository: ExplorationRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExplorationReportListUiState())
    val uiState: StateFlow<ExplorationReportListUiState> = _uiState.asStateFlow()
    
    private val _pendingReports = MutableStateFlow<List<ExplorationMission>>(emptyList())
    val pendingReports: StateFlow<List<ExplorationMission>> = _pendingReports.asStateFlow()

    /**
     * Holds the account whose reports are currently being collected. setAccountId compares against
     * it to decide whether to restart the collection.
     */
    private var accountId: String = ""

    // Collection for the current account; replaced when the account changes
    private var pendingReportsJob: Job? = null
    
    init {
        Timber.d("ExplorationReportListViewModel initialized - waiting for account ID to be set")
    }
    
    /**
     * Set account ID and start observing reports
     */
    fun setAccountId(id: String) {
        Timber.w("=== REPORT LIST SET ACCOUNT ID DEBUG ===")
        Timber.w("Setting account ID: [$id]")
        Timber.w("  - ID type: ${id::class.simpleName}")
        Timber.w("  - ID length: ${id.length}")
        Timber.w("  - Previous ID: [$accountId]")
        
        // A repeated call with the same id leaves the running collection in place instead of
        // restarting it.
        if (accountId != id) {
            accountId = id
            // Cancelling first means at most one collector writes to _pendingReports. Without it,
            // a flow still running for the old account could overwrite the new account's list.
            pendingReportsJob?.cancel()
            pendingReportsJob = viewModelScope.launch {
                Timber.w("Starting pending claim reports observation for account: [$accountId]")
                explorationRepository.getPendingClaimMissions(accountId)
                    .collect { reports ->
                        Timber.w("Updating pending claim reports: ${reports.size} reports")
                        _pendingReports.value = reports
                        // isLoading is cleared on every emission, including an empty list, so the
                        // first result of any kind ends the loading state.
                        _uiState.update { it.copy(isLoading = false) }
                    }
            }
        } else {
            Timber.w("Account ID unchanged, skipping update")
        }
    }
}

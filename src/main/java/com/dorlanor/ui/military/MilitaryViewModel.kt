/*
 * Holds the military screen's state and turns screen events into use case calls. Nothing loads
 * until setAccountId is called. That call starts two collectors: one turns the account's resources
 * into a type-to-amount map, and the other turns its units into list items and clears loading.
 * Train, equip and treat each set loading, call their use case and write a success or error
 * message into the same state, while the unit list itself changes only through the unit collector.
 * Selection and dialog flags change through atomic updates, and the tutorial calls need a
 * non-empty account ID.
 */
package com.dorlanor.ui.military

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.model.MilitaryUnitStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.usecase.EquipMilitaryUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.TrainMilitaryUseCase
import com.dorlanor.domain.usecase.TreatInjuredUnitUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the military screen.
 *
 * Manages UI state and handles user events for military unit operations including
 * viewing units, training new soldiers, and managing unit status.
 */
@HiltViewModel
class MilitaryViewModel @Inject constructor(
    private val trainMilitaryUseCase: TrainMilitaryUseCase,
    private val equipMilitaryUseCase: EquipMilitaryUseCase,
    private val treatInjuredUnitUseCase: TreatInjuredUnitUseCase,
    private val manageGuidePreference: ManageGuidePreferenceUseCase,
    private val resourceRepository: ResourceRepository,
    private val militaryRepository: MilitaryRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // accountId stored from explicit setAccountId() call, not SavedStateHandle
    private var accountId: String = ""

    // Collectors for the current account, replaced when the account ID changes
    private var resourcesJob: Job? = null
    /**
     * Each job runs one collector for the current account. Both are cancelled before new ones
     * start, so flows of a previous account stop writing into the state.
     */
    private var unitsJob: Job? = null

    // UI State
    private val _uiState = MutableStateFlow(MilitaryListUiState())
    /**
     * Single state object for the screen; every change goes through _uiState.update with copy, so
     * fields not named in a call keep their values.
     */
    val uiState: StateFlow<MilitaryListUiState> = _uiState.asStateFlow()

    /**
     * Resource amounts keyed by type, kept apart from the screen state and replaced whole on each
     * emission.
     */
    private val _resources = MutableStateFlow<Map<ResourceType, Int>>(emptyMap())
    val resources: StateFlow<Map<ResourceType, Int>> = _resources.asStateFlow()

    init {
        Timber.d("MilitaryViewModel initialized - waiting for account ID to be set")
    }

    /**
     * Set the account ID and start observing its resources and units
     */
    fun setAccountId(id: String) {
        Timber.w("=== SET ACCOUNT ID DEBUG ===")
        Timber.w("Setting account ID: [$id]")
        Timber.w("  - ID type: ${id::class.simpleName}")
        Timber.w("  - ID length: ${id.length}")
        Timber.w("  - ID hash: ${id.hashCode()}")
        Timber.w("  - Previous ID: [$accountId]")
        Timber.w("  - Previous ID length: ${accountId.length}")
        Timber.w("  - Previous ID hash: ${accountId.hashCode()}")
        
        // Calling again with the same ID does nothing, so the running collectors are kept instead
        // of restarted.
        if (accountId != id) {
            accountId = id
            // The old collectors are cancelled first; otherwise emissions for both the old and the
            // new account would update the state.
            resourcesJob?.cancel()
            unitsJob?.cancel()
            
            // Start observing resources with the real account ID
            resourcesJob = viewModelScope.launch {
                Timber.w("Starting resource observation for account: [$accountId]")
                resourceRepository.observeResources(accountId)
                    .map { resourceList ->
                        Timber.w("Received ${resourceList.size} resources for account: [$accountId]")
                        // associate keeps the last entry when two resources share a type, and
                        // toInt() converts each amount to the Int map value.
                        resourceList.associate { it.resourceType to it.currentAmount.toInt() }
                    }.collect { resourceMap ->
                        Timber.w("Updating resources state with ${resourceMap.size} resources")
                        _resources.value = resourceMap
                    }
            }
            
            // Start observing military units with the real account ID
            unitsJob = viewModelScope.launch {
                Timber.w("Starting military units observation for account: [$accountId]")
                militaryRepository.observeMilitaryUnits(accountId)
                    .collect { units ->
                        Timber.w("Received ${units.size} military units for account: [$accountId]")
                        // Each emission replaces the whole unit list and sets isLoading to false.
                        val militaryUnits = units.toMilitaryUnitItems()
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                militaryUnits = militaryUnits
                            )
                        }
                    }
            }
        } else {
            Timber.w("Account ID unchanged, skipping update")
        }
    }

    /**
     * Handle UI events from the screen
     */
    fun onEvent(event: MilitaryUiEvent) {
        Timber.d("Handling UI event: $event")
        // Every event goes to one handler. RefreshData carries no data and is matched by equality
        // rather than by type, and it only logs because the collectors already deliver updates.
        when (event) {
            is MilitaryUiEvent.TrainUnits -> trainUnits(event.count)
            is MilitaryUiEvent.EquipUnit -> equipUnit(event.unitId)
            is MilitaryUiEvent.TreatUnit -> treatUnit(event.unitId)
            is MilitaryUiEvent.ToggleUnitSelection -> toggleUnitSelection(event.unitId)
            is MilitaryUiEvent.ClearSelection -> clearSelection()
            is MilitaryUiEvent.ShowTrainingDialog -> showTrainingDialog()
            is MilitaryUiEvent.ShowTreatmentDialog -> showTreatmentDialog()
            is MilitaryUiEvent.DismissDialog -> dismissDialog()
            MilitaryUiEvent.RefreshData -> loadMilitaryUnits()
        }
    }

    /**
     * Load military data (handled by the observations started in setAccountId)
     */
    private fun loadMilitaryUnits() {
        // Data arrives through the observation chain started by setAccountId(),
        // so this only logs
        Timber.d("Loading military units")
    }

    /**
     * Train new units
     */
    private fun trainUnits(count: Int) {
        viewModelScope.launch {
            Timber.w("=== TRAIN UNITS CALLED ===")
            Timber.w("Training $count units")
            Timber.w("  - Current accountId: [$accountId]")
            Timber.w("  - Account ID type: ${accountId::class.simpleName}")
            Timber.w("  - Account ID length: ${accountId.length}")
            Timber.w("  - Account ID hash: ${accountId.hashCode()}")
            
            // The old error is cleared before the call, so a failure message shown afterwards
            // belongs to this attempt.
            _uiState.update { it.copy(isLoading = true, error = null) }

            // Uses the stored accountId, so training before setAccountId passes the empty initial
            // value. On success the dialog closes and the message reports how many units came
            // back; new units reach the list only through the unit collector.
            trainMilitaryUseCase(accountId, count)
                .onSuccess { units ->
                    Timber.d("Successfully trained ${units.size} military units")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            showTrainingDialog = false,
                            successMessage = "成功训练 ${units.size} 个军事单位"
                        )
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to train military units")
                    Timber.e("Error message: ${error.message}")
                    Timber.e("Error class: ${error::class.simpleName}")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "训练失败"
                        )
                    }
                }
        }
    }

    /**
     * Equip unit with weapons to increase combat power
     */
    private fun equipUnit(unitId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // Equipping closes no dialog. On success it sets the message and calls
            // loadMilitaryUnits, which only logs, so the equipped flag shows once the unit
            // collector emits.
            equipMilitaryUseCase(unitId)
                .onSuccess {
                    Timber.d("Successfully equipped unit: $unitId")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            successMessage = "成功装备军事单位"
                        )
                    }
                    loadMilitaryUnits()
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to equip unit: $unitId")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "装备失败"
                        )
                    }
                }
        }
    }

    /**
     * Treat injured unit to restore to ready status
     */
    private fun treatUnit(unitId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            // On success the treatment dialog closes and the message includes the status of the
            // unit the use case returns. On failure the use case's message is shown, or a fixed
            // fallback when it has none.
            treatInjuredUnitUseCase(unitId)
                .onSuccess { unit ->
                    Timber.d("Successfully treated unit: $unitId")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            showTreatmentDialog = false,
                            successMessage = "成功治疗军事单位（状态: ${unit.status}）"
                        )
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to treat unit: $unitId")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "治疗失败"
                        )
                    }
                }
        }
    }

    /**
     * Toggle unit selection for batch operations
     */
    private fun toggleUnitSelection(unitId: String) {
        // update reruns the lambda if the state changed in the meantime, so two quick toggles are
        // not lost. Example: with {a} selected, toggling a gives {} and toggling b gives {a, b}.
        _uiState.update { state ->
            val newSelection = if (state.selectedUnits.contains(unitId)) {
                state.selectedUnits - unitId
            } else {
                state.selectedUnits + unitId
            }
            state.copy(selectedUnits = newSelection)
        }
    }

    /**
     * Clear unit selection
     */
    private fun clearSelection() {
        _uiState.update { it.copy(selectedUnits = emptySet()) }
    }

    /**
     * Show training dialog
     */
    private fun showTrainingDialog() {
        // Opening a dialog clears any earlier error but leaves a success message in place.
        _uiState.update { it.copy(showTrainingDialog = true, error = null) }
    }

    /**
     * Show treatment dialog
     */
    private fun showTreatmentDialog() {
        _uiState.update { it.copy(showTreatmentDialog = true, error = null) }
    }

    /**
     * Dismiss dialogs and clear messages
     */
    private fun dismissDialog() {
        // This is the only place in this class that clears successMessage, so a message stays in
        // the state until the screen dismisses it.
        _uiState.update {
            it.copy(
                showTrainingDialog = false,
                showTreatmentDialog = false,
                error = null,
                successMessage = null
            )
        }
    }

    /**
     * Check if the military tutorial should be shown
     */
    suspend fun shouldShowTutorial(): Boolean {
        if (accountId.isEmpty()) {
            Timber.w("Cannot check tutorial preference: accountId is empty")
            return true // Default to showing tutorial if we can't check
        }
        
        // Reads the MILITARY guide preference for whichever account setAccountId set last.
        val shouldShow = manageGuidePreference.shouldShowGuide(accountId, GuideId.MILITARY)
        Timber.d("Military tutorial should show: $shouldShow for account: $accountId")
        return shouldShow
    }

    /**
     * Hide the military tutorial permanently
     */
    suspend fun hideTutorial() {
        // Without an account ID nothing is written and the caller gets no signal. A failed write
        // is also only logged and never reaches the screen state.
        if (accountId.isEmpty()) {
            Timber.w("Cannot hide tutorial: accountId is empty")
            return
        }
        
        manageGuidePreference.hideGuide(accountId, GuideId.MILITARY)
            .onSuccess {
                Timber.d("Successfully hid military tutorial for account: $accountId")
            }
            .onFailure { error ->
                Timber.e(error, "Failed to hide military tutorial for account: $accountId")
            }
    }
}

/**
 * Copies the unit fields into list items, keeping the list's order and size, and derives the
 * action flags: canDispatch only for IDLE units and canTreat only for INJURED ones.
 */
private fun List<MilitaryUnit>.toMilitaryUnitItems(): List<MilitaryUnitItem> {
    return map { unit ->
        MilitaryUnitItem(
            id = unit.id,
            status = unit.status,
            isEquipped = unit.isEquipped,
            combatPower = unit.combatPower,
            injuryLevel = unit.injuryLevel,
            canDispatch = unit.status == MilitaryUnitStatus.IDLE,
            canTreat = unit.status == MilitaryUnitStatus.INJURED
        )
    }
}

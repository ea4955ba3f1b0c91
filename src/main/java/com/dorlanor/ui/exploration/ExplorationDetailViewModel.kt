/*
 * Drives the exploration detail screen for one mission identified by the saved "missionId"
 * argument. On creation it starts two coroutines in viewModelScope: one loads the mission from
 * ExplorationRepository into the shared MutableStateFlow, and the other polls that state once per
 * second to publish remaining time and progress. When an in-progress mission's remaining time
 * reaches zero, the poller asks the repository for an exploration report, stores it and marks the
 * state complete. Errors at any step reach the screen only through errorMessage.
 */
package com.dorlanor.ui.exploration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.repository.ExplorationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ExplorationDetailViewModel @Inject constructor(
    private val explorationRepository: ExplorationRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the navigation argument is absent, so the
     * ViewModel cannot be built without a mission id.
     */
    private val missionId: String = checkNotNull(savedStateHandle["missionId"])

    private val _uiState = MutableStateFlow(ExplorationDetailUiState())
    val uiState: StateFlow<ExplorationDetailUiState> = _uiState.asStateFlow()

    init {
        Timber.d("ExplorationDetailViewModel initialized for mission: $missionId")
        loadMission()
        // Both calls only launch coroutines, so the poller may run before the load finishes. It
        // handles this by skipping each tick while mission is still null.
        startProgressUpdates()
    }

    /**
     * 加载探索任务
     */
    private fun loadMission() {
        viewModelScope.launch {
            try {
                explorationRepository.getMissionById(missionId)?.let { mission ->
                    _uiState.update { it.copy(mission = mission) }
                    Timber.d("Loaded mission: $missionId")
                } ?: run {
                    // When the repository returns null, mission stays null, so the poller keeps
                    // ticking every second without publishing any progress.
                    _uiState.update { it.copy(errorMessage = "探索任务不存在") }
                    Timber.e("Mission not found: $missionId")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load mission: $missionId")
                _uiState.update { it.copy(errorMessage = "加载探索任务失败") }
            }
        }
    }

    /**
     * 启动进度更新
     */
    private fun startProgressUpdates() {
        viewModelScope.launch {
            delay(1000)
            while (true) {
                val mission = _uiState.value.mission
                // 任务尚未加载时继续等待
                if (mission != null) {
                    // A mission loaded in any other status, such as one that has already finished,
                    // ends polling at once. Progress and remaining time then stay at their default
                    // of 0.
                    if (mission.status != MissionStatus.IN_PROGRESS) {
                        break
                    }

                    val remainingTime = mission.getRemainingTimeMillis()
                    val progress = mission.getProgress()

                    _uiState.update {
                        it.copy(
                            remainingTimeMillis = remainingTime,
                            progress = progress
                        )
                    }

                    // Completion is requested inside the loop and followed by break, so this loop
                    // asks for the report at most once.
                    if (mission.getRemainingTimeMillis() <= 0) {
                        completeMission()
                        break
                    }
                }

                delay(1000)
            }
        }
    }

    /**
     * 完成探索任务，生成探索报告
     * 此方法只生成报告数据，不发放奖励
     */
    private fun completeMission() {
        viewModelScope.launch {
            try {
                explorationRepository.generateExplorationReport(missionId)
                    .onSuccess { result ->
                        _uiState.update {
                            // Replacing mission with result.mission keeps the shown mission in
                            // step with the copy the repository returns with the report.
                            it.copy(
                                isComplete = true,
                                explorationResult = result,
                                mission = result.mission
                            )
                        }
                        Timber.d("Exploration report generated: $missionId (status: PENDING_CLAIM)")
                    }
                    .onFailure { error ->
                        Timber.e(error, "Failed to generate exploration report: $missionId")
                        _uiState.update { it.copy(errorMessage = "生成探索报告失败: ${error.message}") }
                    }
            } catch (e: Exception) {
                Timber.e(e, "Unexpected error generating exploration report: $missionId")
                _uiState.update { it.copy(errorMessage = "生成探索报告时发生错误") }
            }
        }
    }
}

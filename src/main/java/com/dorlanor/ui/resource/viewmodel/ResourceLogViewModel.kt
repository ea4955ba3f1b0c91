/*
 * Exposes an account's resource logs to the UI as state flows, fed by collecting a repository flow
 * in the view model scope. loadLogs and loadLogsForTimeRange each cancel the collection held in
 * loadJob before starting their own, so only the latest request writes state. Each run publishes
 * Loading first, then mirrors every emitted list into both uiState and logs. The selected resource
 * type is stored separately and only read by loadLogsForTimeRange and refresh.
 */
package com.dorlanor.ui.resource.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorlanor.domain.model.ResourceLog
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.ResourceRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ResourceLogViewModel @Inject constructor(
    private val resourceRepository: ResourceRepository
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see Loading before any load call is made.
     */
    private val _uiState = MutableStateFlow<ResourceLogUiState>(ResourceLogUiState.Loading)
    val uiState: StateFlow<ResourceLogUiState> = _uiState.asStateFlow()

    private val _logs = MutableStateFlow<List<ResourceLog>>(emptyList())
    val logs: StateFlow<List<ResourceLog>> = _logs.asStateFlow()

    private val _selectedResourceType = MutableStateFlow<ResourceType?>(null)
    val selectedResourceType: StateFlow<ResourceType?> = _selectedResourceType.asStateFlow()

    /**
     * Shared by both loaders so a new request cancels the old collection, and a stale list cannot
     * overwrite newer state.
     */
    private var loadJob: Job? = null

    /**
     * 加载最近7天的日志
     * @param accountId 账号ID
     * @param resourceType 可选，筛选特定资源类型
     */
    fun loadLogs(accountId: String, resourceType: ResourceType? = null) {
        Timber.d("Loading resource logs for account: $accountId, filter: $resourceType")
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Reset on each call, so a retry after Error shows Loading again.
            _uiState.value = ResourceLogUiState.Loading
            try {
                // 获取最近7天的日志
                val currentTime = System.currentTimeMillis()
                // The window is fixed at call time: 7 × 86,400,000 ms = 604,800,000 ms before now,
                // and it does not move while the flow keeps emitting.
                val sevenDaysAgo = currentTime - 7 * 24 * 60 * 60 * 1000L
                
                resourceRepository.observeResourceLogs(
                    accountId = accountId,
                    resourceType = resourceType,
                    startTime = sevenDaysAgo,
                    endTime = currentTime
                ).collect { logs ->
                    if (logs.isEmpty()) {
                        Timber.d("No logs found for account: $accountId")
                        // An empty list maps to Empty and also clears logs, so the list flow does
                        // not keep entries the state no longer shows.
                        _uiState.value = ResourceLogUiState.Empty
                        _logs.value = emptyList()
                    } else {
                        Timber.d("Loaded ${logs.size} logs for account: $accountId")
                        _uiState.value = ResourceLogUiState.Success(logs)
                        _logs.value = logs
                    }
                }
            } catch (e: Exception) {
                // Cancellation from loadJob?.cancel() or the cleared scope is rethrown so it is
                // not reported as Error; logs keeps its last value on a real failure.
                if (e is CancellationException) throw e
                Timber.e(e, "Failed to load logs for account: $accountId")
                _uiState.value = ResourceLogUiState.Error("Failed to load logs: ${e.message}")
            }
        }
    }

    /**
     * 设置资源类型筛选条件
     */
    fun filterByResourceType(resourceType: ResourceType?) {
        // Only stores the filter and starts no load, so it takes effect on the next
        // loadLogsForTimeRange or refresh.
        _selectedResourceType.value = resourceType
    }

    /**
     * 获取特定时间范围的日志
     */
    fun loadLogsForTimeRange(accountId: String, startTime: Long, endTime: Long) {
        Timber.d("Loading logs for time range: $startTime - $endTime")
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.value = ResourceLogUiState.Loading
            try {
                // Uses the stored filter rather than a parameter, and unlike loadLogs publishes
                // every emission, an empty list included, as Success.
                resourceRepository.observeResourceLogs(
                    accountId = accountId,
                    resourceType = _selectedResourceType.value,
                    startTime = startTime,
                    endTime = endTime
                ).collect { logs ->
                    _uiState.value = ResourceLogUiState.Success(logs)
                    _logs.value = logs
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Timber.e(e, "Failed to load logs for time range")
                _uiState.value = ResourceLogUiState.Error("Failed to load logs: ${e.message}")
            }
        }
    }

    /**
     * 刷新日志
     */
    fun refresh(accountId: String) {
        // Reloads the seven-day window with the stored filter; loadLogs itself does not write
        // _selectedResourceType.
        loadLogs(accountId, _selectedResourceType.value)
    }
}

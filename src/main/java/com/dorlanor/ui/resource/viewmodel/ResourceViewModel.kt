/*
 * Holds an account's resource state for the UI and exposes it as read-only StateFlows: the UI
 * state, the latest resource list, a selected resource and the last offline calculation result.
 * loadResources is the main path. It cancels any earlier load, starts an offline catch-up check,
 * then collects the resource stream combined with the warehouse bonus stream into the list and UI
 * state. The action methods launch coroutines in viewModelScope and write to the UI state mostly
 * on failure, so the most recent writer wins. lastOnlineTime is shared by the automatic offline
 * check, the default of the manual calculation and updateLastOnlineTime.
 */
package com.dorlanor.ui.resource.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.usecase.BuildingProductionService
import com.dorlanor.domain.usecase.CalculateOfflineResourcesUseCase
import com.dorlanor.domain.usecase.GetResourcesUseCase
import com.dorlanor.domain.usecase.InitializeAccountResourcesUseCase
import com.dorlanor.domain.usecase.OfflineCalculationResult
import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase
import com.dorlanor.domain.usecase.ProduceResourcesUseCase
import com.dorlanor.domain.usecase.building.GrowPopulationUseCase
import com.dorlanor.domain.usecase.building.RecruitLaborUseCase
import com.dorlanor.domain.usecase.technology.CalculateOfflineResearchUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * calculateOfflineResearchUseCase is nullable with a default of null; when it is null, the offline
 * check skips research progress entirely.
 */
@HiltViewModel
class ResourceViewModel @Inject constructor(
    private val getResourcesUseCase: GetResourcesUseCase,
    private val initializeAccountResourcesUseCase: InitializeAccountResourcesUseCase,
    private val produceResourcesUseCase: ProduceResourcesUseCase,
    private val performDailyConsumptionUseCase: PerformDailyConsumptionUseCase,
    private val buildingProductionService: BuildingProductionService,
    private val calculateOfflineResourcesUseCase: CalculateOfflineResourcesUseCase,
    private val calculateOfflineResearchUseCase: CalculateOfflineResearchUseCase? = null,
    private val buildingRepository: BuildingRepository,
    private val recruitLaborUseCase: RecruitLaborUseCase,
    private val growPopulationUseCase: GrowPopulationUseCase
) : ViewModel() {

    /**
     * Starts as Loading and is written by several independent coroutines, so a later Success from
     * the resource collection can replace an Error or OfflineCalculation state set moments
     * earlier.
     */
    private val _uiState = MutableStateFlow<ResourceUiState>(ResourceUiState.Loading)
    val uiState: StateFlow<ResourceUiState> = _uiState.asStateFlow()

    /**
     * Mirrors the last list emitted by the collection so getResource and getResourceCount can read
     * it synchronously; it is empty before the first emission and whenever the account has no
     * resources.
     */
    private val _resources = MutableStateFlow<List<Resource>>(emptyList())
    val resources: StateFlow<List<Resource>> = _resources.asStateFlow()

    /**
     * Holds exactly the object passed to selectResource and is not refreshed when the resource
     * list changes, so it can lag behind the current amounts.
     */
    private val _selectedResource = MutableStateFlow<Resource?>(null)
    val selectedResource: StateFlow<Resource?> = _selectedResource.asStateFlow()

    // Offline calculation state
    private val _offlineCalculationResult = MutableStateFlow<OfflineCalculationResult?>(null)
    /**
     * Set by the automatic check only when the result has significant changes, set by the manual
     * calculation for any non-null result, and reset only by clearOfflineCalculationResult.
     */
    val offlineCalculationResult: StateFlow<OfflineCalculationResult?> = _offlineCalculationResult.asStateFlow()

    // Track if we need to calculate offline resources
    private var lastOnlineTime: Long = System.currentTimeMillis()

    /**
     * Tracks the single active load so that a new loadResources call can stop collecting for the
     * previous account.
     */
    private var loadJob: Job? = null

    /**
     * Load resources for an account.
     */
    fun loadResources(accountId: String) {
        Timber.d("Loading resources for account: $accountId")

        // Cancelling first keeps at most one collection running. The old job ends with a
        // CancellationException, which is rethrown below instead of being reported as an error.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // The offline check that follows launches its own coroutines and returns at once,
                // so collection starts without waiting for the offline results to arrive.
                _uiState.value = ResourceUiState.Loading

                // Check for offline resource calculation
                checkAndCalculateOfflineResources(accountId)

                // Use combine to merge both flows - any change in either will trigger UI update
                combine(
                    getResourcesUseCase(accountId),
                    buildingRepository.observeWarehouseStorageBonus(accountId)
                ) { resourceList, warehouseBonus ->
                    Timber.d("Resource update triggered: resources=${resourceList.size}, warehouseBonus=$warehouseBonus")
                    // The warehouse bonus is only logged. Combining it still matters because a
                    // bonus change re-emits the current list and pushes a fresh Success state.
                    resourceList to warehouseBonus
                }.collect { (resourceList, warehouseBonus) ->
                    if (resourceList.isEmpty()) {
                        Timber.w("No resources found for account: $accountId")
                        // An empty list is reported as Empty rather than Success, and the cached
                        // list is cleared so lookups return null.
                        _uiState.value = ResourceUiState.Empty
                        _resources.value = emptyList()
                    } else {
                        Timber.d("Loaded ${resourceList.size} resources for account: $accountId (warehouse bonus: $warehouseBonus)")
                        // Every non-empty emission writes Success, which also overwrites any Error
                        // or OfflineCalculation state left by the other methods.
                        _uiState.value = ResourceUiState.Success(resourceList)
                        _resources.value = resourceList
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation from a reload or from the scope being cleared end
                // the coroutine without showing an error.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to load resources for account: $accountId")
                // Any other exception ends the collection, so the UI stays in Error until
                // loadResources is called again.
                _uiState.value = ResourceUiState.Error("Failed to load resources: ${e.message}")
            }
        }
    }

    /**
     * Initialize resources for a new account.
     */
    fun initializeResources(accountId: String) {
        Timber.d("Initializing resources for new account: $accountId")

        viewModelScope.launch {
            try {
                val result = initializeAccountResourcesUseCase(accountId)

                // On success nothing is written to the state flows; only a failed Result or a
                // thrown exception changes the UI state.
                if (result.isSuccess) {
                    Timber.i("Successfully initialized resources for account: $accountId")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Unknown error"
                    Timber.e("Failed to initialize resources: $error")
                    _uiState.value = ResourceUiState.Error("Failed to initialize resources: $error")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to initialize resources for account: $accountId")
                _uiState.value = ResourceUiState.Error("Failed to initialize resources: ${e.message}")
            }
        }
    }

    /**
     * Get a specific resource by type.
     */
    fun getResource(resourceType: ResourceType): Resource? {
        // Searches the cached list linearly and returns the first entry of that type, or null
        // before loading or when the type is absent.
        return _resources.value.find { it.resourceType == resourceType }
    }

    /**
     * Get total resource count.
     */
    fun getResourceCount(): Int {
        return _resources.value.size
    }

    /**
     * Select a resource for detailed view.
     */
    fun selectResource(resource: Resource?) {
        Timber.d("Selecting resource: ${resource?.resourceType}")
        _selectedResource.value = resource
    }

    /**
     * Get resource details.
     */
    fun getResourceDetails(resourceType: ResourceType): Resource? {
        return getResource(resourceType)
    }

    /**
     * Trigger resource production manually.
     */
    fun produceResources(accountId: String) {
        Timber.d("Triggering resource production for account: $accountId")

        viewModelScope.launch {
            try {
                val result = produceResourcesUseCase(accountId)

                if (result.isSuccess) {
                    // The report is used only for logging; a null value is replaced by an empty
                    // map so the log line still prints.
                    val report = result.getOrNull() ?: emptyMap()
                    Timber.i("Resource production completed: $report")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Unknown error"
                    Timber.e("Failed to produce resources: $error")
                    _uiState.value = ResourceUiState.Error("生产失败: $error")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to produce resources for account: $accountId")
                _uiState.value = ResourceUiState.Error("生产失败: ${e.message}")
            }
        }
    }

    /**
     * Get building production breakdown.
     */
    suspend fun getBuildingProduction(accountId: String): Result<Map<ResourceType, Double>> {
        // Runs in the caller's coroutine and passes the service's Result through unchanged,
        // without touching any state.
        return buildingProductionService.calculateTotalProduction(accountId)
    }

    /**
     * Trigger daily consumption manually.
     */
    fun performDailyConsumption(accountId: String) {
        Timber.d("Triggering daily consumption for account: $accountId")

        viewModelScope.launch {
            try {
                val result = performDailyConsumptionUseCase(accountId)

                if (result.isSuccess) {
                    val report = result.getOrNull()
                    if (report != null) {
                        Timber.i(
                            "Daily consumption completed: food=${report.foodConsumed}, " +
                                "laborersFed=${report.laborersFed}, laborersDied=${report.laborersDied}, " +
                                "shortage=${report.shortageOccurred}"
                        )
                        // Update UI to show result if needed
                        if (report.laborersDied > 0) {
                            _uiState.value = ResourceUiState.Error(
                                "食物短缺：${report.laborersDied} 个劳动力死亡"
                            )
                        }
                    }
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Unknown error"
                    Timber.e("Failed to perform daily consumption: $error")
                    _uiState.value = ResourceUiState.Error("消耗失败: $error")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to perform daily consumption for account: $accountId")
                _uiState.value = ResourceUiState.Error("消耗失败: ${e.message}")
            }
        }
    }

    /**
     * 检查并计算离线期间的资源.
     */
    private fun checkAndCalculateOfflineResources(accountId: String) {
        // Whichever branch runs, lastOnlineTime is reset to currentTime at the end, so each call
        // measures the time since the previous call or since updateLastOnlineTime.
        val currentTime = System.currentTimeMillis()
        // Integer division truncates the elapsed time. For example, 59 minutes gives 0 and skips
        // the calculation, and 150 minutes gives 2.
        val offlineHours = (currentTime - lastOnlineTime) / (1000 * 60 * 60) // 转换为小时

        if (offlineHours >= 1) { // 离线超过1小时才计算
            Timber.d("App was offline for $offlineHours hours, calculating offline resources and research")

            // 计算离线资源产出
            val offlineSince = lastOnlineTime
            // offlineSince is captured before launching because lastOnlineTime is overwritten at
            // the end of this function, before the coroutine reads it.
            viewModelScope.launch {
                try {
                    val result = calculateOfflineResourcesUseCase(accountId, offlineSince)

                    if (result.isSuccess) {
                        val calculationResult = result.getOrNull()
                        // Results without significant changes are dropped entirely, and the
                        // OfflineCalculation UI state is raised only when laborers died.
                        if (calculationResult != null && calculationResult.hasSignificantChanges) {
                            Timber.i("Offline calculation completed: ${calculationResult.message}")
                            _offlineCalculationResult.value = calculationResult

                            // 如果有重要的离线计算结果，显示给用户
                            if (calculationResult.laborersDied > 0) {
                                // This state can be replaced shortly afterwards by the next
                                // Success emission from the resource collection.
                                _uiState.value = ResourceUiState.OfflineCalculation(calculationResult, true)
                            }
                        } else {
                            Timber.d("Offline calculation completed but no significant changes")
                        }
                    } else {
                        val error = result.exceptionOrNull()?.message ?: "Unknown error"
                        // Failures on this automatic path are only logged and never change the UI
                        // state.
                        Timber.w("Failed to calculate offline resources: $error")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to calculate offline resources for account: $accountId")
                }
            }

            // 计算离线研究进度
            if (calculateOfflineResearchUseCase != null) {
                // Runs concurrently with the resource calculation above, with no ordering between
                // the two coroutines.
                viewModelScope.launch {
                    try {
                        val researchResult = calculateOfflineResearchUseCase.invoke(accountId)
                        if (researchResult.hasCompleted) {
                            Timber.i("离线研究完成：${researchResult.completedCount}个科技已完成")
                        } else {
                            Timber.d("离线研究检查完成，没有新的科技完成")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to calculate offline research for account: $accountId")
                    }
                }
            }
        } else {
            Timber.d("App was offline for less than 1 hour, skipping offline calculation")
        }

        // 更新最后在线时间
        lastOnlineTime = currentTime
    }

    /**
     * 手动触发离线计算.
     */
    fun calculateOfflineResources(accountId: String, lastOnlineTime: Long = this.lastOnlineTime) {
        Timber.d("Manually triggering offline calculation for account: $accountId")

        viewModelScope.launch {
            try {
                // The parameter shadows the field, so this reads the caller's value or the field's
                // value at call time. It does not reset the field, so the automatic check still
                // measures from the old time.
                val result = calculateOfflineResourcesUseCase(accountId, lastOnlineTime)

                if (result.isSuccess) {
                    val calculationResult = result.getOrNull()
                    if (calculationResult != null) {
                        Timber.i("Manual offline calculation completed: ${calculationResult.message}")
                        _offlineCalculationResult.value = calculationResult
                        // Unlike the automatic path, this publishes every non-null result and
                        // always switches the UI to OfflineCalculation, whether or not the changes
                        // are significant.
                        _uiState.value = ResourceUiState.OfflineCalculation(calculationResult, true)
                    }
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Unknown error"
                    Timber.e("Failed to calculate offline resources: $error")
                    _uiState.value = ResourceUiState.Error("离线计算失败: $error")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to calculate offline resources for account: $accountId")
                _uiState.value = ResourceUiState.Error("离线计算失败: ${e.message}")
            }
        }
    }

    /**
     * 清除离线计算结果.
     */
    fun clearOfflineCalculationResult() {
        // Only the result flow is cleared; an OfflineCalculation state in uiState stays until
        // another writer replaces it.
        _offlineCalculationResult.value = null
    }

    /**
     * 更新最后在线时间.
     */
    fun updateLastOnlineTime() {
        // Marks the start of the interval that the next loadResources call measures for its
        // offline check.
        lastOnlineTime = System.currentTimeMillis()
        Timber.d("Updated last online time: $lastOnlineTime")
    }

    /**
     * 招募劳动力。
     *
     * @param accountId 账户 ID
     * @param count 招募数量
     * @return Result<RecruitReport> 成功返回实际招募报告
     */
    suspend fun recruitLabor(accountId: String, count: Int): Result<RecruitLaborUseCase.RecruitReport> {
        // Passes the use case's Result through unchanged; the caller must supply the coroutine.
        return recruitLaborUseCase(accountId, count)
    }

    /**
     * 便捷包装：在 ViewModel 中自动启动协程并处理回调。
     * UI 层可直接调用此函数，避免手动管理协程作用域。
     */
    fun recruitLaborFromUi(
        accountId: String,
        count: Int,
        onSuccess: () -> Unit = {},
        onFailure: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            // Only a failed Result reaches onFailure. The callbacks run inside viewModelScope, so
            // they do not run if the ViewModel is cleared first.
            val result = recruitLaborUseCase(accountId, count)
            result
                .onSuccess { onSuccess() }
                .onFailure { e ->
                    Timber.e(e, "招募劳动力失败")
                    onFailure(e)
                }
        }
    }

    /**
     * 触发一次人口自然增长。
     */
    suspend fun growPopulation(accountId: String): Result<GrowPopulationUseCase.GrowthReport> {
        // Passes the growth report or failure straight through; no state flow is updated here.
        return growPopulationUseCase(accountId)
    }
}

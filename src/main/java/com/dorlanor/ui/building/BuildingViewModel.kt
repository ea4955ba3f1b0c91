/*
 * Backs a building-management screen: loadBuildings starts three collectors that keep the building
 * list, available labor and resource map in StateFlows, while selectBuilding starts a fourth that
 * keeps the selected building current for the detail card. Each collector lives in its own Job,
 * and restarting one cancels the old one first, so only the newest collector of each kind writes
 * its flow. Create, upgrade and produce actions run as fire-and-forget coroutines and report
 * through the message flow, except assignLabor, which suspends and returns a Result to its caller.
 * The account id stored by loadBuildings is also used by assignLabor and the tutorial methods, so
 * loadBuildings must run before them.
 */
package com.dorlanor.ui.building

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.ProduceResourcesUseCase
import com.dorlanor.domain.usecase.building.AssignLaborUseCase
import com.dorlanor.domain.usecase.building.CreateBuildingUseCase
import com.dorlanor.domain.usecase.building.GetBuildingStatisticsUseCase
import com.dorlanor.domain.usecase.building.GetBuildingsUseCase
import com.dorlanor.domain.usecase.building.UpgradeBuildingUseCase
import com.dorlanor.util.exception.BuildingException
import com.dorlanor.util.exception.toUserMessage

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 建筑管理 ViewModel
 *
 * UI状态说明：
 * - uiState: 主UI状态（加载、成功、错误），映射到BuildingUiState
 * - selectedBuilding: 当前选中的建筑（null表示未选中），用于显示详情卡片
 * - showDetailPanel: 详情卡片显示状态（根据selectedBuilding自动更新）
 * - showUpgradeDialog: 升级确认对话框显示状态
 * - resources: 资源实时数据（通过观察者模式实时更新）
 */
@HiltViewModel
class BuildingViewModel
    /**
     * Hilt supplies the use cases and repositories; this class only collects their flows and calls
     * them, and keeps no building data of its own beyond the StateFlows below.
     */
    @Inject
    constructor(
        private val assignLaborUseCase: AssignLaborUseCase,
        private val createBuildingUseCase: CreateBuildingUseCase,
        private val upgradeBuildingUseCase: UpgradeBuildingUseCase,
        private val getBuildingsUseCase: GetBuildingsUseCase,
        private val getBuildingStatisticsUseCase: GetBuildingStatisticsUseCase,
        private val manageGuidePreference: ManageGuidePreferenceUseCase,
        private val resourceRepository: ResourceRepository,
        private val buildingRepository: BuildingRepository,
        private val produceResourcesUseCase: ProduceResourcesUseCase,
    ) : ViewModel() {
        // Holds the id last passed to loadBuildings; assignLabor and both tutorial methods read it
        // instead of taking an account parameter.
        private var accountId: String = ""

        // 主UI状态
        private val _uiState = MutableStateFlow<BuildingUiState>(BuildingUiState.Initial)
        val uiState: StateFlow<BuildingUiState> = _uiState.asStateFlow()

        // 消息状态
        private val _message = MutableStateFlow<String?>(null)
        val message: StateFlow<String?> = _message.asStateFlow()

        // 选中的建筑
        private val _selectedBuilding = MutableStateFlow<Building?>(null)
        val selectedBuilding: StateFlow<Building?> = _selectedBuilding.asStateFlow()

        // 详情卡片显示状态
        private val _showDetailPanel = MutableStateFlow(false)
        val showDetailPanel: StateFlow<Boolean> = _showDetailPanel.asStateFlow()

        // 升级对话框显示状态
        private val _showUpgradeDialog = MutableStateFlow(false)
        val showUpgradeDialog: StateFlow<Boolean> = _showUpgradeDialog.asStateFlow()

        // 可用劳动力
        private val _availableLabor = MutableStateFlow(0)
        // Never negative: every write is either a value clamped at zero or zero itself.
        val availableLabor: StateFlow<Int> = _availableLabor.asStateFlow()

        // 资源实时数据（Map<ResourceType, Resource>）
        private val _resources = MutableStateFlow<Map<ResourceType, Resource>>(emptyMap())
        // Keyed by resourceType, so the UI can look up one resource without scanning a list.
        val resources: StateFlow<Map<ResourceType, Resource>> = _resources.asStateFlow()

        // 当前运行中的观察任务
        private var buildingObserverJob: Job? = null
        // Each job handle lets a repeated load cancel its earlier collector, so two collectors
        // never race to write the same flow.
        private var buildingsJob: Job? = null
        private var laborJob: Job? = null
        private var resourcesJob: Job? = null

        /**
         * 选择建筑
         *
         * 状态变更流程：
         * 1. 设置selectedBuilding为点击的建筑（null表示取消选中）
         * 2. 根据selectedBuilding是否为null自动更新showDetailPanel
         * 3. 若selectedBuilding不为null，启动建筑对象实时观察者
         */
        fun selectBuilding(building: Building?) {
            _selectedBuilding.value = building
            // The panel flag is derived from the argument here, so this method always leaves
            // selection and panel visibility in agreement.
            _showDetailPanel.value = building != null

            // 启动建筑对象实时观察者
            if (building != null) {
                // Selecting the same building again still cancels and restarts its observer.
                // Deselecting does not cancel it; the guard inside the collector makes it ignore
                // later emissions instead.
                observeBuildingChanges(building.id)
            }
        }

        /**
         * 启动建筑对象实时观察者
         * 监听建筑数据变化，确保显示最新状态
         */
        private fun observeBuildingChanges(buildingId: String) {
            // Only one building observer may run, since the newest selection is the only one whose
            // updates should reach the card.
            buildingObserverJob?.cancel()
            buildingObserverJob = viewModelScope.launch {
                try {
                    // Each selection cancels the previous collector before starting another. The
                    // guard below stops an older observer from putting a different building back
                    // into the selection, and ignores updates once the panel is closed. A null
                    // emission leaves the last known building shown.
                    buildingRepository.observeById(buildingId).collect { building ->
                        // 当建筑数据更新时，更新_selectedBuilding
                        if (building != null && _showDetailPanel.value &&
                            _selectedBuilding.value?.id == buildingId
                        ) {
                            // Replaces the clicked snapshot with the stored row, so level or labor
                            // changes made elsewhere show on the open card.
                            _selectedBuilding.value = building
                            Timber.d("建筑数据已更新：${building.type.displayName}")
                        }
                    }
                } catch (e: CancellationException) {
                    // 协程取消是正常的，不记录为错误
                    Timber.d("建筑观察已取消：$buildingId")
                    throw e // 重新抛出以保持协程取消机制正常工作
                } catch (e: Exception) {
                    // Any other failure ends the observation; the card keeps the last building it
                    // received and gets no further updates.
                    Timber.e(e, "观察建筑变化失败：$buildingId")
                    // 其他异常可以记录但不显示给用户，因为这是后台观察任务
                }
            }
        }

        /**
         * 显示升级确认对话框
         */
        fun showUpgradeDialog() {
            // The dialog flag is separate from the selection; upgradeBuilding does not reset it,
            // so the UI has to call hideUpgradeDialog.
            _showUpgradeDialog.value = true
        }

        /**
         * 隐藏升级确认对话框
         */
        fun hideUpgradeDialog() {
            _showUpgradeDialog.value = false
        }

        /**
         * 清除消息
         */
        fun clearMessage() {
            // A StateFlow does not re-emit a value equal to its current one, so clearing to null
            // after display lets the same text be shown again later.
            _message.value = null
        }

        /**
         * 加载建筑列表
         */
        fun loadBuildings(accountId: String) {
            // Stored before any coroutine starts, so assignLabor and the tutorial methods see the
            // new account right away.
            this.accountId = accountId
            buildingsJob?.cancel()
            buildingsJob = viewModelScope.launch {
                try {
                    // Loading is set once, before the first emission; later emissions go straight
                    // from one Success to the next.
                    _uiState.value = BuildingUiState.Loading

                    // Each emission replaces the whole list; if the flow completes, the last
                    // Success stays as the state.
                    getBuildingsUseCase(accountId).collect { buildings ->
                        _uiState.value = BuildingUiState.Success(buildings)
                    }
                } catch (e: CancellationException) {
                    // 协程取消是正常的，不记录为错误
                    Timber.d("建筑列表加载已取消")
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "加载建筑列表失败")
                    // After an error the collector has ended, so the list stays in Error until
                    // loadBuildings is called again. A null exception message falls back to the
                    // fixed text.
                    _uiState.value = BuildingUiState.Error(e.message ?: "加载失败")
                }
            }

            // 加载可用劳动力和资源
            loadAvailableLabor(accountId)
            // These two collectors start right away and do not wait for the building list, so
            // labor and resources may arrive before or after it.
            loadResources(accountId)
        }

        // Available labor depends on two sources, but only the LABOR resource is observed; the
        // assigned total is fetched again on each emission.
        private fun loadAvailableLabor(accountId: String) {
            laborJob?.cancel()
            laborJob = viewModelScope.launch {
                try {
                    // 获取LABOR资源
                    resourceRepository
                        .observeResource(accountId, ResourceType.LABOR)
                        .collect { resource ->
                            // 从resource获取当前拥有的劳动力
                            val laborCount = resource?.currentAmount?.toInt() ?: 0

                            // The owned amount minus the assigned total, clamped at zero: 7 owned
                            // with 3 assigned gives 4; 7 owned with 10 assigned gives 0. A null
                            // resource counts as 0 owned.
                            _availableLabor.value = availableLabor(accountId, laborCount)
                        }
                } catch (e: CancellationException) {
                    Timber.d("劳动力加载已取消")
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "加载可用劳动力失败")
                    // Zero is written on failure, so the UI does not offer labor from a stale
                    // count.
                    _availableLabor.value = 0
                }
            }
        }

        /** 计算可用劳动力 = 拥有的劳动力 - 已分配劳动力（来自 statistics） */
        private suspend fun availableLabor(accountId: String, laborCount: Int): Int =
            (laborCount - getBuildingStatisticsUseCase(accountId).totalAssignedLabor).coerceAtLeast(0)

        private fun loadResources(accountId: String) {
            resourcesJob?.cancel()
            resourcesJob = viewModelScope.launch {
                try {
                    // associateBy keeps the last resource for a given type if the list holds two
                    // of the same type.
                    resourceRepository.observeResources(accountId).collect { resources ->
                        _resources.value = resources.associateBy { it.resourceType }
                    }
                } catch (e: CancellationException) {
                    Timber.d("资源加载已取消")
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "加载资源失败")
                    // On failure the map is emptied rather than left holding old amounts.
                    _resources.value = emptyMap()
                }
            }
        }

        /**
         * 创建建筑
         *
         * 错误处理：
         * - 成功：显示成功提示消息（含建造时间信息）
         * - 失败：根据BuildingException类型显示对应错误提示
         * - 异常：兜底显示"未知错误"
         *
         * @param accountId 账户ID
         * @param buildingType 建筑类型
         */
        fun createBuilding(
            accountId: String,
            buildingType: BuildingType,
        ) {
            // This call uses the accountId argument, not the stored one, and does not reload the
            // list; the list changes only when the collector started by loadBuildings emits again.
            viewModelScope.launch {
                try {
                    val result = createBuildingUseCase(accountId, buildingType)
                    result.onSuccess { building ->
                        _message.value =
                            when {
                                // 生产类型建筑立即建造完成
                                buildingType.isProductionType() ->
                                    "建造成功：${buildingType.displayName}"
                                // 非生产类型建筑需要等待
                                else ->
                                    "开始建造：${buildingType.displayName}，" +
                                        "需要等待 ${buildingType.buildTime.toMinutes()} 分钟"
                            }
                        Timber.i("创建建筑成功：$buildingType")
                    }
                    // BuildingException subclasses get their own user text via toUserMessage; any
                    // other error shows its raw message after a fixed prefix.
                    result.onFailure { error ->
                        val errorMsg =
                            when (error) {
                                is BuildingException -> error.toUserMessage()
                                else -> "建造失败：${error.message}"
                            }
                        _message.value = errorMsg
                        Timber.w("创建建筑失败：$errorMsg")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "创建建筑异常")
                    // Thrown errors, as opposed to a failed Result, all end up with this one
                    // generic text.
                    _message.value = "建造失败：未知错误"
                }
            }
        }

        /**
         * 升级建筑
         *
         * 错误处理和视觉反馈：
         * - 成功：显示"升级成功"及新等级
         * - 失败：根据BuildingException类型显示对应错误提示
         * - 异常：兜底显示"未知错误"
         */
        fun upgradeBuilding(buildingId: String) {
            // Runs like createBuilding: the result reaches the UI only as a message, and the list
            // and selected card update through their observers.
            viewModelScope.launch {
                try {
                    val result = upgradeBuildingUseCase(buildingId)
                    result.onSuccess { building ->
                        // 显示升级成功消息，包含新等级（升级完成前 building.level 仍是原等级）
                        _message.value =
                            "升级成功：${building.type.displayName} → ${building.level + 1}级"
                        Timber.i("升级建筑成功：buildingId=$buildingId")
                    }
                    result.onFailure { error ->
                        val errorMsg =
                            when (error) {
                                is BuildingException -> error.toUserMessage()
                                else -> "升级失败：${error.message}"
                            }
                        _message.value = errorMsg
                        Timber.w("升级建筑失败：$errorMsg")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "升级建筑异常")
                    _message.value = "升级失败：未知错误"
                }
            }
        }

        /**
         * 分配劳动力
         *
         * - 成功：Result.success(Unit)
         * - 失败：Result.failure(error)
         */
        suspend fun assignLabor(
            buildingId: String,
            laborCount: Int,
        ): Result<Unit> {
            // Unlike the other actions, this one writes no message; the caller gets the Result and
            // decides what to show.
            return try {
                val result = assignLaborUseCase(buildingId, laborCount)
                if (result.isSuccess) {
                    Timber.i("劳动力分配成功：buildingId=$buildingId, laborCount=$laborCount")
                    // 分配改变了已分配劳动力，可用劳动力随之重算（劳动力资源本身未变，观察者不会触发）
                    val labor = resourceRepository.getResource(accountId, ResourceType.LABOR)?.currentAmount?.toInt() ?: 0
                    // Uses a one-shot read instead of waiting for the LABOR observer. For example,
                    // with 10 owned and assignments raised from 4 to 6, the value drops from 6 to
                    // 4 right away.
                    _availableLabor.value = availableLabor(accountId, labor)
                    Result.success(Unit)
                } else {
                    // The exception is present whenever isSuccess is false, so the failure passes
                    // through with its original type.
                    Result.failure(result.exceptionOrNull()!!)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the caller's coroutine is not turned into
                // Result.failure.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "分配劳动力异常")
                Result.failure(e)
            }
        }

        /**
         * 生产资源
         */
        fun produceResources(accountId: String) {
            // Only logs the outcome; the amounts shown change only through the resources
            // collector, if the repository emits.
            viewModelScope.launch {
                try {
                    val result = produceResourcesUseCase(accountId)
                    if (result.isSuccess) {
                        val resources = result.getOrThrow()
                        Timber.i("资源生产成功：$resources")
                    }
                    result.onFailure { error ->
                        Timber.e(error, "资源生产失败")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "资源生产异常")
                }
            }
        }

        suspend fun shouldShowTutorial(): Boolean {
            if (accountId.isEmpty()) {
                Timber.w("Cannot check tutorial preference: accountId is empty")
                // Before loadBuildings has stored an account, the answer defaults to showing the
                // tutorial.
                return true // Default to showing if we can't check
            }
            // The preference is looked up per account and per guide, so hiding the building guide
            // leaves other guides and accounts unchanged.
            val shouldShow = manageGuidePreference.shouldShowGuide(accountId, GuideId.BUILDING)
            Timber.d("Building tutorial should show: $shouldShow for account: $accountId")
            return shouldShow
        }

        fun hideTutorial() {
            if (accountId.isEmpty()) {
                Timber.w("Cannot hide tutorial: accountId is empty")
                // Without a stored account there is nothing to save, so the call does nothing and
                // the tutorial will show again next time.
                return
            }
            // Fire-and-forget: the caller is not told whether saving succeeded, and a failure is
            // only logged.
            viewModelScope.launch {
                try {
                    manageGuidePreference.hideGuide(accountId, GuideId.BUILDING)
                    Timber.d("Building tutorial hidden for account: $accountId")
                } catch (e: Exception) {
                    Timber.e(e, "Failed to hide building tutorial")
                }
            }
        }

        /**
         * 获取建筑统计信息
         */
        suspend fun getStatistics(accountId: String) = getBuildingStatisticsUseCase(accountId)
    }

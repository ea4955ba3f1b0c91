/*
 * Backs the exploration screen for one account at a time, exposing read-only StateFlows for UI
 * state, dispatchable units, in-progress missions, reports waiting to be claimed and live mission
 * events. setAccountId must run first: until it does, accountId is empty and calls tied to the
 * account return early, log, or set an error. Each user action checks the selection held in
 * uiState, launches a coroutine on viewModelScope, calls a use case or repository that returns a
 * Result, and folds the success or failure back into uiState. A polling loop started in init
 * checks interactive missions every 30 seconds and generates events for them, refreshing
 * liveEvents for the mission recorded in liveEventsMissionId.
 */
package com.dorlanor.ui.exploration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationMode
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.MilitaryUnit
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.domain.repository.GemAccountRepository
import com.dorlanor.domain.repository.MilitaryRepository
import com.dorlanor.domain.usecase.DispatchExplorationUseCase
import com.dorlanor.domain.usecase.GenerateExplorationEventsUseCase
import com.dorlanor.domain.usecase.GetExplorationModeUseCase
import com.dorlanor.domain.usecase.GetUnlockedExplorationTiersUseCase
import com.dorlanor.domain.usecase.InstantCompleteExplorationUseCase
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.UpdateLiveEventsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 外出探索界面ViewModel
 * 管理探索任务的派遣和进度跟踪
 */
@HiltViewModel
class ExplorationViewModel @Inject constructor(
    private val dispatchExplorationUseCase: DispatchExplorationUseCase,
    private val explorationRepository: ExplorationRepository,
    private val militaryRepository: MilitaryRepository,
    private val manageGuidePreference: ManageGuidePreferenceUseCase,
    private val getUnlockedExplorationTiersUseCase: GetUnlockedExplorationTiersUseCase,
    private val instantCompleteExplorationUseCase: InstantCompleteExplorationUseCase,
    private val gemAccountRepository: GemAccountRepository,
    // Real-time mission features
    private val generateExplorationEventsUseCase: GenerateExplorationEventsUseCase,
    private val getExplorationModeUseCase: GetExplorationModeUseCase,
    private val updateLiveEventsUseCase: UpdateLiveEventsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    // 账户ID，由setAccountId设置
    private var accountId: String = ""
    
    // 当前账户的数据收集任务
    private val accountJobs = mutableListOf<Job>()
    
    // 当前显示实时事件的任务ID
    private var liveEventsMissionId: String? = null
    
    // UI状态
    private val _uiState = MutableStateFlow(ExplorationUiState())
    /**
     * All writes go through _uiState.update, which applies each transform atomically, so
     * coroutines that change different fields at the same time do not drop each other's changes.
     */
    val uiState: StateFlow<ExplorationUiState> = _uiState.asStateFlow()
    
    // 可用军事单位列表
    private val _availableUnits = MutableStateFlow<List<MilitaryUnit>>(emptyList())
    /**
     * Holds only units whose canDispatch is true. Each emission from the account's unit flow
     * replaces the whole list.
     */
    val availableUnits: StateFlow<List<MilitaryUnit>> = _availableUnits.asStateFlow()
    
    // 进行中的探索任务
    private val _explorationMissions = MutableStateFlow<List<ExplorationMission>>(emptyList())
    /**
     * Stays empty until setAccountId starts its collector, then mirrors each emission from the
     * repository.
     */
    val explorationMissions: StateFlow<List<ExplorationMission>> = _explorationMissions.asStateFlow()
    
    // 待确认的报告（新完成的任务）
    private val _pendingClaimReports = MutableStateFlow<List<ExplorationMission>>(emptyList())
    /**
     * Fed the same way as explorationMissions, from the repository's pending-claim flow for the
     * current account.
     */
    val pendingClaimReports: StateFlow<List<ExplorationMission>> = _pendingClaimReports.asStateFlow()
    
    // Live events for real-time mission tracking
    private val _liveEvents = MutableStateFlow<List<ExplorationEvent>>(emptyList())
    /**
     * Written by updateLiveEventsForMission, generateAndUpdateEvents and clearLiveEvents. Clearing
     * the list does not reset liveEventsMissionId.
     */
    val liveEvents: StateFlow<List<ExplorationEvent>> = _liveEvents.asStateFlow()
    
    init {
        // 等待setAccountId被调用后再加载数据
        Timber.d("ExplorationViewModel initialized - waiting for account ID to be set")
        // The loop starts at construction, before any account is known. Its first check comes 30
        // seconds later and does nothing while accountId is still empty.
        startInteractiveMissionUpdates()
    }
    
    /**
     * 设置账户ID并开始加载数据
     */
    fun setAccountId(id: String) {
        // These account-switch traces are logged at warning level, so they appear even where debug
        // logs are filtered out.
        Timber.w("=== EXPLORATION SET ACCOUNT ID DEBUG ===")
        Timber.w("Setting account ID: [$id]")
        Timber.w("  - ID type: ${id::class.simpleName}")
        Timber.w("  - ID length: ${id.length}")
        Timber.w("  - Previous ID: [$accountId]")
        
        // Setting the same id again is a no-op, so collectors are not restarted. A new id cancels
        // the previous account's three collectors first, so they cannot write into the shared
        // flows after the switch. Values from the old account stay visible until the new flows
        // emit.
        if (accountId != id) {
            accountJobs.forEach { it.cancel() }
            accountJobs.clear()
            // The field is updated before the collectors launch, because each lambda reads
            // accountId when it runs rather than capturing the argument.
            accountId = id
            
            // 开始加载数据
            accountJobs += viewModelScope.launch {
                Timber.w("Starting military units observation for account: [$accountId]")
                // Filtering happens in map, upstream of collect, so availableUnits never holds
                // units that cannot be dispatched.
                militaryRepository.observeMilitaryUnits(accountId)
                    .map { units ->
                        val filtered = units.filter { it.canDispatch }
                        Timber.w("Filtered ${filtered.size} available units from ${units.size} total units")
                        filtered
                    }
                    .collect { units ->
                        Timber.w("Updating available units: ${units.size} units")
                        _availableUnits.value = units
                    }
            }
            
            accountJobs += viewModelScope.launch {
                Timber.w("Starting exploration missions observation for account: [$accountId]")
                // Collects until the job is cancelled by the next account switch or by the end of
                // viewModelScope.
                explorationRepository.getInProgressMissions(accountId)
                    .collect { missions ->
                        Timber.w("Updating exploration missions: ${missions.size} missions")
                        _explorationMissions.value = missions
                    }
            }
            
            accountJobs += viewModelScope.launch {
                Timber.w("Starting pending claim reports observation for account: [$accountId]")
                // A third collector, tracked in accountJobs like the others, so an account switch
                // cancels it as well.
                explorationRepository.getPendingClaimMissions(accountId)
                    .collect { reports ->
                        Timber.w("Updating pending claim reports: ${reports.size} reports")
                        _pendingClaimReports.value = reports
                    }
            }
        } else {
            Timber.w("Account ID unchanged, skipping update")
        }
    }
    
    /**
     * 处理用户事件
     */
    fun onEvent(event: ExplorationUiEvent) {
        Timber.d("Handling exploration UI event: $event")
        // RefreshData has no effect, because the three repository flows already push updates.
        when (event) {
            is ExplorationUiEvent.SelectUnit -> selectUnit(event.unitId)
            is ExplorationUiEvent.SelectSite -> selectSite(event.siteType)
            is ExplorationUiEvent.DispatchMission -> dispatchMission()
            is ExplorationUiEvent.RefreshData -> {
                // Data is automatically refreshed through Flow
                Timber.d("Refresh event received - data is auto-updated through Flow")
            }
            ExplorationUiEvent.ClearSelection -> clearSelection()
            is ExplorationUiEvent.ViewMissionDetail -> viewMissionDetail(event.missionId)
        }
    }
    
    /**
     * 选择军事单位
     */
    private fun selectUnit(unitId: String) {
        Timber.d("Selecting military unit: $unitId")
        // Making a selection clears error, so a message such as "select a unit first" disappears
        // once the user acts on it.
        _uiState.update { 
            it.copy(
                selectedUnitId = unitId,
                error = null
            )
        }
    }
    
    /**
     * 选择探索地点
     */
    private fun selectSite(siteType: ExplorationSiteType) {
        Timber.d("Selecting exploration site: $siteType")
        _uiState.update {
            it.copy(
                selectedSiteType = siteType,
                error = null
            )
        }
    }
    
    /**
     * 派遣探索任务
     */
    private fun dispatchMission() {
        // Both values are read once, before the coroutine starts. The unit is checked before the
        // site, so at most one message is shown, and the missing unit is reported first.
        val unitId = _uiState.value.selectedUnitId
        val site = _uiState.value.selectedSiteType
        
        if (unitId == null) {
            _uiState.update { it.copy(error = "请先选择要派遣的军事单位") }
            return
        }
        
        if (site == null) {
            _uiState.update { it.copy(error = "请先选择探索地点") }
            return
        }
        
        // isLoading is set inside the coroutine, just before the suspending use case call.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
                
                dispatchExplorationUseCase(
                    accountId = accountId,
                    militaryUnitId = unitId,
                    siteType = site
                ).onSuccess { mission: ExplorationMission ->
                    Timber.d("Successfully dispatched exploration mission: ${mission.id}")
                    // On success the selection is cleared, so the next dispatch needs a fresh
                    // choice. The message uses the site captured before launch.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            success = "成功派遣军事单位前往${site.displayName}",
                            selectedUnitId = null,
                            selectedSiteType = null
                        )
                    }
                }.onFailure { exception ->
                    Timber.e(exception, "Failed to dispatch exploration mission")
                    // On failure the selection is kept so the user can retry right away. A failure
                    // without a message falls back to a generic text.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = exception.message ?: "派遣失败"
                        )
                    }
                }
        }
    }
    
    /**
     * 清除选择状态
     */
    private fun clearSelection() {
        Timber.d("Clearing exploration selection")
        _uiState.update {
            it.copy(
                selectedUnitId = null,
                selectedSiteType = null,
                error = null
            )
        }
    }
    
    /**
     * 查看任务详情
     */
    private fun viewMissionDetail(missionId: String) {
        Timber.d("Viewing mission detail: $missionId")
        // viewingMissionId is only ever set here. Nothing in this class resets it.
        _uiState.update {
            it.copy(viewingMissionId = missionId)
        }
    }
    
    /**
     * 检查是否应该显示教程
     */
    suspend fun shouldShowTutorial(): Boolean {
        // With no account the answer is true, so the tutorial is shown by default instead of being
        // suppressed.
        if (accountId.isEmpty()) {
            Timber.w("Cannot check tutorial preference: accountId is empty")
            return true
        }
        
        return manageGuidePreference.shouldShowGuide(
            accountId = accountId,
            guideId = GuideId.EXPLORATION
        ).also { shouldShow ->
            Timber.d("Exploration tutorial should show: $shouldShow for account: $accountId")
        }
    }
    
    /**
     * 隐藏教程
     */
    suspend fun hideTutorial() {
        // With no account the call returns silently: nothing is written and uiState is left
        // unchanged.
        if (accountId.isEmpty()) {
            Timber.w("Cannot hide tutorial: accountId is empty")
            return
        }
        
        manageGuidePreference.hideGuide(
            accountId = accountId,
            guideId = GuideId.EXPLORATION
        ).onSuccess {
            Timber.d("Successfully hid exploration tutorial for account: $accountId")
        }.onFailure { e ->
            Timber.e(e, "Failed to hide exploration tutorial for account: $accountId")
        }
    }
    
    /**
     * 加载已解锁的探索等级
     */
    fun loadUnlockedTiers() {
        viewModelScope.launch {
            // The empty-account check runs inside the coroutine. A call made before setAccountId
            // leaves unlockedTiers untouched.
            if (accountId.isEmpty()) {
                Timber.w("Cannot load unlocked tiers: accountId is empty")
                return@launch
            }
            
            getUnlockedExplorationTiersUseCase(accountId)
                .onSuccess { tiers ->
                    _uiState.update { state ->
                        // 如果当前选中的等级不在可用列表中，选择第一个可用等级
                        val newSelectedTier = if (state.selectedTier in tiers) {
                            state.selectedTier
                        } else {
                            // The current tier is kept if it is still unlocked, otherwise the
                            // first unlocked tier is taken. An empty unlocked list still selects
                            // TIER_2 while unlockedTiers is empty.
                            tiers.firstOrNull() ?: ExplorationTier.TIER_2
                        }
                        
                        // unlockedTiers is replaced in the same update that adjusts selectedTier,
                        // so the UI never sees a selection checked against an old list. For
                        // example, a null selectedTier is not in the list, so it becomes the first
                        // unlocked tier.
                        state.copy(
                            unlockedTiers = tiers,
                            selectedTier = newSelectedTier
                        )
                    }
                    Timber.d("已加载${ tiers.size}个探索等级：${tiers.map { it.name }}")
                }
                .onFailure { e ->
                    Timber.e(e, "获取已解锁探索等级失败")
                    // On failure unlockedTiers and selectedTier keep their previous values. Only
                    // error is set.
                    _uiState.update { 
                        it.copy(error = e.message ?: "获取探索等级失败")
                    }
                }
        }
    }
    
    /**
     * 选择探索等级
     */
    fun selectTier(tier: ExplorationTier) {
        Timber.d("选择探索等级：${tier.name}")
        // The chosen tier is not checked against unlockedTiers here. The next loadUnlockedTiers
        // replaces it if it is not unlocked.
        _uiState.update {
            it.copy(selectedTier = tier)
        }
    }
    
    /**
     * 派遣探索任务（支持等级选择）
     */
    fun dispatchExplorationWithTier() {
        val unitId = _uiState.value.selectedUnitId
        val site = _uiState.value.selectedSiteType
        val tier = _uiState.value.selectedTier
        
        // Unlike dispatchMission, a missing unit and a missing site share one combined message.
        if (unitId == null || site == null) {
            Timber.w("无法派遣探索：未选择单位或地点")
            _uiState.update { 
                it.copy(error = "请选择军事单位和探索地点")
            }
            return
        }
        
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            
            Timber.d("派遣探索（带等级）: unit=$unitId, site=$site, tier=${tier?.name}")
            
            // This path calls the repository directly rather than DispatchExplorationUseCase. A
            // null selectedTier is sent as TIER_2.
            explorationRepository.dispatchExploration(
                accountId = accountId,
                militaryUnitId = unitId,
                siteType = site,
                tier = tier ?: ExplorationTier.TIER_2
            )
                .onSuccess { mission ->
                    Timber.d("成功派遣探索任务（带等级）：${mission.id}, tier=${mission.tier.name}")
                    // clearSelection below runs as a second update and also clears error. success
                    // is not touched there; the screen clears it once its snackbar is shown.
                    _uiState.update { 
                        it.copy(
                            isLoading = false,
                            success = "成功派遣军事单位前往${site.displayName}（${mission.tier.displayName}）",
                            selectedUnitId = null,
                            selectedSiteType = null
                        )
                    }
                    // 清除选择
                    clearSelection()
                }
                .onFailure { e ->
                    Timber.e(e, "派遣探索任务失败（带等级）")
                    // The selection survives a failure, so the user can retry with the same unit,
                    // site and tier.
                    _uiState.update { 
                        it.copy(isLoading = false, error = e.message ?: "派遣失败")
                    }
                }
        }
    }
    
    /**
     * 加载宝石余额
     */
    fun loadGemBalance() {
        viewModelScope.launch {
            if (accountId.isEmpty()) {
                Timber.w("Cannot load gem balance: accountId is empty")
                return@launch
            }
            
            // A null balance is stored as 0. On failure gemBalance keeps its last value and no
            // error reaches the UI.
            gemAccountRepository.getBalance(accountId)
                .onSuccess { balance ->
                    _uiState.update { 
                        it.copy(gemBalance = balance ?: 0L)
                    }
                    Timber.d("宝石余额：$balance")
                }
                .onFailure { e ->
                    Timber.e(e, "获取宝石余额失败")
                }
        }
    }
    
    /**
     * 显示立即完成对话框
     */
    fun showInstantCompleteDialog(missionId: String) {
        Timber.d("显示立即完成对话框：missionId=$missionId")
        // The dialog state holds the mission id: a non-null value means the dialog is open for
        // that mission, and null means it is closed.
        _uiState.update {
            it.copy(showInstantCompleteDialog = missionId)
        }
    }
    
    /**
     * 隐藏立即完成对话框
     */
    fun hideInstantCompleteDialog() {
        Timber.d("隐藏立即完成对话框")
        _uiState.update {
            it.copy(showInstantCompleteDialog = null)
        }
    }
    
    /**
     * 清除已显示的错误信息
     */
    fun clearError() {
        // The screen calls this after showing error, so the same message is not shown again on the
        // next recomposition.
        _uiState.update { it.copy(error = null) }
    }

    /**
     * 清除已显示的成功信息
     */
    fun clearSuccess() {
        // The counterpart for success messages, which dispatch and instant completion set without
        // ever clearing them.
        _uiState.update { it.copy(success = null) }
    }

    /**
     * 立即完成探索任务
     */
    fun instantCompleteMission(missionId: String) {
        viewModelScope.launch {
            // Unlike the other account-bound calls, this one reports a missing account to the user
            // through error rather than only logging it.
            if (accountId.isEmpty()) {
                Timber.w("Cannot instant complete: accountId is empty")
                _uiState.update { it.copy(error = "账户ID未设置") }
                return@launch
            }
            
            _uiState.update { it.copy(isLoading = true) }
            
            Timber.d("立即完成探索任务：missionId=$missionId")
            
            // The use case takes the mission id first and the account id second.
            instantCompleteExplorationUseCase(missionId, accountId)
                .onSuccess { result ->
                    Timber.d("立即完成探索成功：missionId=$missionId")
                    // Success closes the dialog and reports how many kinds of reward were granted.
                    // loadGemBalance then launches its own coroutine, so gemBalance reflects the
                    // account after the completion.
                    _uiState.update { 
                        it.copy(
                            isLoading = false,
                            showInstantCompleteDialog = null,
                            success = "探索已完成！获得 ${result.rewards.size} 种奖励"
                        )
                    }
                    // 重新加载宝石余额
                    loadGemBalance()
                }
                .onFailure { e ->
                    Timber.e(e, "立即完成探索失败")
                    // On failure showInstantCompleteDialog is left set, so the dialog stays open
                    // for a retry.
                    _uiState.update { 
                        it.copy(isLoading = false, error = e.message ?: "立即完成失败")
                    }
                }
        }
    }
    
    /**
     * Update live events for a real-time exploration mission.
     */
    fun updateLiveEventsForMission(missionId: String) {
        viewModelScope.launch {
            try {
                // An unknown mission or a non-interactive one returns without touching liveEvents
                // or liveEventsMissionId, so the previous mission's events stay displayed.
                val mission = explorationRepository.getMissionById(missionId) ?: return@launch
                
                // Check if this is an interactive mission
                val mode = getExplorationModeUseCase(mission)
                if (mode != ExplorationMode.INTERACTIVE) return@launch
                
                val currentProgress = mission.getProgress()
                
                // Get live events
                val events = explorationRepository.getLiveEvents(missionId)
                // Recording the id makes the polling loop treat this mission as the one on screen,
                // so its periodic updates refresh liveEvents.
                liveEventsMissionId = missionId
                _liveEvents.value = events
                
            } catch (e: Exception) {
                Timber.e(e, "Failed to update live events for mission $missionId")
            }
        }
    }
    
    /**
     * Generate new events and update the live events display.
     */
    fun generateAndUpdateEvents(
        missionId: String,
        currentProgress: Float,
        previousProgress: Float
    ) {
        viewModelScope.launch {
            try {
                // Events are fetched again only when the Result succeeds. A failed Result is
                // dropped without logging. The catch handles only exceptions thrown by the calls
                // themselves.
                updateLiveEventsUseCase(missionId, currentProgress, previousProgress)
                    .onSuccess { 
                        // Get the updated events from repository
                        val events = explorationRepository.getLiveEvents(missionId)
                        _liveEvents.value = events
                    }
            } catch (e: Exception) {
                Timber.e(e, "Failed to generate and update events for mission $missionId")
            }
        }
    }
    
    /**
     * Clear live events.
     */
    fun clearLiveEvents() {
        // Calling this alone leaves liveEventsMissionId set, so the next poll for that mission
        // fills liveEvents again.
        _liveEvents.value = emptyList()
    }
    
    /**
     * Start monitoring interactive missions for event generation.
     */
    private fun startInteractiveMissionUpdates() {
        viewModelScope.launch {
            // The loop ends only when viewModelScope is cancelled (the cancelled delay lands in
            // the catch below, and isActive ends the loop). A failed round is logged and the next
            // round still runs.
            while (isActive) {
                try {
                    // The wait comes before each check, so the first check happens 30 seconds
                    // after construction.
                    delay(30000L) // Check every 30 seconds
                    
                    if (accountId.isNotEmpty()) {
                        val interactiveMissions = explorationRepository.getInteractiveMissions(accountId)
                        for (mission in interactiveMissions) {
                            val progress = mission.getProgress()
                            // The previous progress is estimated as 0.05 below the current value,
                            // floored at zero. For example, 0.32 gives 0.27, while 0.03 gives 0.
                            val previousProgress = maxOf(0f, progress - 0.05f)
                            // The viewed mission's update launches its own coroutine and refreshes
                            // liveEvents. Other missions only get new events generated, so
                            // liveEvents keeps the viewed mission's events.
                            if (liveEventsMissionId == null || mission.id == liveEventsMissionId) {
                                // While no mission is being viewed, every interactive mission
                                // takes this branch, so liveEvents ends up holding the events of
                                // whichever launched refresh finishes last.
                                generateAndUpdateEvents(mission.id, progress, previousProgress)
                            } else {
                                // This call suspends the loop until it finishes, and its Result is
                                // ignored.
                                updateLiveEventsUseCase(mission.id, progress, previousProgress)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The try covers a whole round, so an exception from one mission skips the
                    // missions after it until the next round.
                    Timber.e(e, "Failed to update interactive missions")
                }
            }
        }
    }
}

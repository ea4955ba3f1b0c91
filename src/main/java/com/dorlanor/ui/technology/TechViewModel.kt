/*
 * Drives the technology screen for one account. loadTechnologies initializes that account's
 * technologies, then fetches the list and the research-limit status and publishes them through
 * uiState. startResearch and completeResearch report their progress through operationResult and
 * reload the list on success. All actions and the tutorial checks reuse the accountId stored by
 * the latest loadTechnologies call, so that call should come first. The detail dialog's selection
 * and visibility are kept in two flows that the select and hide methods update together.
 */
package com.dorlanor.ui.technology

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorlanor.domain.model.GuideId
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.usecase.ManageGuidePreferenceUseCase
import com.dorlanor.domain.usecase.technology.CheckResearchLimitUseCase
import com.dorlanor.domain.usecase.technology.CompleteResearchUseCase
import com.dorlanor.domain.usecase.technology.GetTechnologiesUseCase
import com.dorlanor.domain.usecase.technology.InitializeTechnologiesUseCase
import com.dorlanor.domain.usecase.technology.StartResearchUseCase

import java.util.concurrent.CancellationException

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 科技页面 ViewModel
 *
 * 职责：
 * - 管理科技数据加载状态
 * - 处理研究开始/完成操作
 * - 提供科技列表数据
 * - 管理新手指引显示状态
 */
@HiltViewModel
class TechViewModel @Inject constructor(
    private val initializeTechnologiesUseCase: InitializeTechnologiesUseCase,
    private val getTechnologiesUseCase: GetTechnologiesUseCase,
    private val startResearchUseCase: StartResearchUseCase,
    private val completeResearchUseCase: CompleteResearchUseCase,
    private val checkResearchLimitUseCase: CheckResearchLimitUseCase,
    private val manageGuidePreference: ManageGuidePreferenceUseCase
) : ViewModel() {

    // 当前账号 ID
    private var accountId: String = ""

    // UI 状态
    private val _uiState = MutableStateFlow<TechUiState>(TechUiState.Idle)
    val uiState: StateFlow<TechUiState> = _uiState.asStateFlow()

    // 操作结果
    private val _operationResult = MutableStateFlow<TechOperationResult>(TechOperationResult.Idle)
    /**
     * Kept apart from uiState, so a running or failed research action never replaces the loaded
     * list. The last result stays until clearOperationResult resets it to Idle.
     */
    val operationResult: StateFlow<TechOperationResult> = _operationResult.asStateFlow()

    // 当前选中的科技（查看详情）
    private val _selectedTechnology = MutableStateFlow<Technology?>(null)
    val selectedTechnology: StateFlow<Technology?> = _selectedTechnology.asStateFlow()

    // 科技详情弹窗显示状态
    private val _showDetailDialog = MutableStateFlow(false)
    val showDetailDialog: StateFlow<Boolean> = _showDetailDialog.asStateFlow()

    /**
     * 选择科技（点击时打开详情弹窗）
     */
    fun selectTechnology(technology: Technology?) {
        _selectedTechnology.value = technology
        // The dialog is shown exactly when a technology is selected, so passing null both clears
        // the selection and closes the dialog.
        _showDetailDialog.value = technology != null
    }

    /**
     * 隐藏科技详情弹窗
     */
    fun hideDetailDialog() {
        _showDetailDialog.value = false
        // Both flows are reset, so the dialog and the selection can never disagree after closing.
        _selectedTechnology.value = null
    }

    /**
     * 清除操作结果
     */
    fun clearOperationResult() {
        _operationResult.value = TechOperationResult.Idle
    }

    /**
     * 加载科技列表
     * @param accountId 账号 ID
     */
    fun loadTechnologies(accountId: String) {
        // The account is stored before the coroutine starts, so later research and tutorial calls
        // target it even if this load fails.
        this.accountId = accountId
        viewModelScope.launch {
            try {
                Timber.d("加载科技列表：accountId=$accountId")
                // Loading replaces any earlier Success. During a reload, including the one that
                // follows a research action, getTechnologiesByField returns an empty list.
                _uiState.value = TechUiState.Loading

                // 初始化科技
                val initResult = initializeTechnologiesUseCase(accountId)
                // If initialization fails, the list and limit are not fetched. The error message
                // falls back to a fixed text when the exception has none.
                if (initResult.isFailure) {
                    val message = initResult.exceptionOrNull()?.message ?: "初始化失败"
                    Timber.e("科技初始化失败：$message")
                    _uiState.value = TechUiState.Error(message)
                    return@launch
                }

                // 获取科技列表和研究限制状态
                val technologies = getTechnologiesUseCase(accountId)
                // The limit status is fetched after the list in the same coroutine, so Success
                // always carries both values from one pass.
                val limitStatus = checkResearchLimitUseCase(accountId)

                _uiState.value = TechUiState.Success(
                    technologies = technologies,
                    researchLimitStatus = limitStatus
                )
                Timber.d("科技列表加载成功：count=${technologies.size}")

            } catch (e: CancellationException) {
                Timber.d("科技列表加载已取消")
                // Rethrowing keeps coroutine cancellation working. Without this branch, the
                // general Exception branch below would turn a cancelled load into an Error state.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "加载科技列表失败")
                _uiState.value = TechUiState.Error(e.message ?: "加载失败")
            }
        }
    }

    /**
     * 开始研究科技
     * @param techId 科技 ID
     */
    fun startResearch(techId: String) {
        viewModelScope.launch {
            try {
                Timber.d("开始研究科技：techId=$techId, accountId=$accountId")
                _operationResult.value = TechOperationResult.Loading

                val result = startResearchUseCase(accountId, techId)
                // On success, the message holds the returned technology's id. loadTechnologies
                // then launches a separate coroutine that is not awaited, so operationResult can
                // already be Success while uiState is still Loading.
                result.fold(
                    onSuccess = { tech ->
                        _operationResult.value = TechOperationResult.Success(
                            message = "研究开始成功：${tech.id}"
                        )
                        Timber.i("科技研究开始成功：techId=$techId")
                        // 刷新科技列表
                        loadTechnologies(accountId)
                    },
                    onFailure = { error ->
                        val message = error.message ?: "研究开始失败"
                        _operationResult.value = TechOperationResult.Error(message)
                        Timber.e("科技研究开始失败：$message")
                    }
                )

            } catch (e: Exception) {
                // Any exception thrown by the use case itself, as opposed to a failed Result, also
                // ends as an Error result.
                Timber.e(e, "开始研究科技异常")
                _operationResult.value = TechOperationResult.Error(e.message ?: "操作失败")
            }
        }
    }

    /**
     * 完成研究科技
     * @param techId 科技 ID
     */
    fun completeResearch(techId: String) {
        viewModelScope.launch {
            try {
                Timber.d("完成研究科技：techId=$techId, accountId=$accountId")
                _operationResult.value = TechOperationResult.Loading

                // This follows the same flow as startResearch: Loading, then a Success that
                // triggers a list reload, or an Error carrying the failure message.
                val result = completeResearchUseCase(accountId, techId)
                result.fold(
                    onSuccess = { tech ->
                        _operationResult.value = TechOperationResult.Success(
                            message = "研究完成：${tech.id}"
                        )
                        Timber.i("科技研究完成成功：techId=$techId")
                        // 刷新科技列表
                        loadTechnologies(accountId)
                    },
                    onFailure = { error ->
                        val message = error.message ?: "研究完成失败"
                        _operationResult.value = TechOperationResult.Error(message)
                        Timber.e("科技研究完成失败：$message")
                    }
                )

            } catch (e: Exception) {
                Timber.e(e, "完成研究科技异常")
                _operationResult.value = TechOperationResult.Error(e.message ?: "操作失败")
            }
        }
    }

    /**
     * 检查是否应该显示教程
     * @return true 表示应该显示教程，false 表示不显示
     */
    suspend fun shouldShowTutorial(): Boolean {
        return try {
            // This runs in the caller's coroutine and uses the currently stored accountId.
            val shouldShow = manageGuidePreference.shouldShowGuide(accountId, GuideId.RESEARCH)
            Timber.d("Research tutorial should show: $shouldShow for account: $accountId")
            shouldShow
        } catch (e: Exception) {
            Timber.e(e, "Failed to check research tutorial preference")
            // If the preference cannot be read, the tutorial is shown rather than hidden.
            true // 出错时默认显示教程
        }
    }

    /**
     * 隐藏教程
     */
    fun hideTutorial() {
        viewModelScope.launch {
            try {
                // A failure is only logged. The caller gets no signal, so the guide may appear
                // again on the next check.
                manageGuidePreference.hideGuide(accountId, GuideId.RESEARCH)
                Timber.d("Research tutorial hidden for account: $accountId")
            } catch (e: Exception) {
                Timber.e(e, "Failed to hide research tutorial")
            }
        }
    }

    /**
     * 获取指定领域的科技列表
     * @param field 科技领域
     * @return 该领域的科技列表
     */
    fun getTechnologiesByField(field: ResearchField): List<Technology> {
        // This reads a one-time snapshot of uiState and does not react to later updates. For
        // example, a Success holding five technologies, two of them in the given field, returns
        // those two. Idle, Loading or Error return an empty list.
        return when (val state = _uiState.value) {
            is TechUiState.Success -> state.technologies.filter { it.field == field }
            else -> emptyList()
        }
    }
}

package com.dorlanor.ui.exploration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.TreasureChestRepository
import com.dorlanor.domain.usecase.GetPendingTreasureChestsUseCase
import com.dorlanor.domain.usecase.OpenTreasureChestUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 宝箱系统ViewModel
 * 管理宝箱列表、开启操作和奖励展示
 */
@HiltViewModel
class TreasureChestViewModel @Inject constructor(
    private val treasureChestRepository: TreasureChestRepository,
    private val resourceRepository: ResourceRepository,
    private val getPendingTreasureChestsUseCase: GetPendingTreasureChestsUseCase,
    private val openTreasureChestUseCase: OpenTreasureChestUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // 当前用户账号ID
    private var accountId: String = ""

    /**
     * 宝箱系统UI状态
     */
    private val _uiState = MutableStateFlow(TreasureChestUiState())
    /**
     * Read-only view of the screen state. Every change goes through _uiState.update, which applies
     * a copy to the latest state.
     */
    val uiState: StateFlow<TreasureChestUiState> = _uiState.asStateFlow()

    /**
     * 待领取宝箱列表
     */
    private val _pendingChests = MutableStateFlow<List<TreasureChest>>(emptyList())
    /**
     * Read-only view of the pending chest list. It is replaced as a whole on each successful load,
     * and it stays empty until an account ID is set and a load succeeds.
     */
    val pendingChests: StateFlow<List<TreasureChest>> = _pendingChests.asStateFlow()

    /**
     * Nothing is loaded here because accountId starts as an empty string and loading needs a
     * non-empty ID, so callers must call setAccountId first.
     */
    init {
        Timber.d("TreasureChestViewModel initialized - waiting for account ID to be set")
        // 不在init中立即加载数据，等待外部设置accountId
    }

    /**
     * 设置当前用户账号ID
     * 账号ID变化且非空时加载待领取宝箱列表
     */
    fun setAccountId(id: String) {
        Timber.d("设置宝箱ViewModel的账户ID: $id")
        // Passing the same ID again does nothing, so repeated calls don't start duplicate loads.
        // An empty ID still replaces the stored one but loads nothing.
        if (accountId != id) {
            accountId = id
            if (id.isNotEmpty()) {
                loadPendingChests()
            }
        }
    }

    /**
     * 加载待领取宝箱列表
     */
    fun loadPendingChests() {
        viewModelScope.launch {
            // The check runs inside the coroutine, so a call made before setAccountId only logs
            // and returns without touching any state.
            if (accountId.isEmpty()) {
                Timber.w("无法加载宝箱列表：accountId为空")
                return@launch
            }

            Timber.d("加载待领取宝箱列表：accountId=$accountId")
            
            // The ID is captured at request time so results can be matched to it later. If
            // setAccountId switches accounts while the use case runs, the result is dropped. For
            // example, a load for "a" starts, the ID becomes "b", and the "a" result is discarded
            // instead of overwriting b's list.
            val requestedAccountId = accountId
            getPendingTreasureChestsUseCase(requestedAccountId)
                .onSuccess { chests ->
                    if (requestedAccountId != accountId) return@onSuccess
                    _pendingChests.value = chests
                    // The pending count comes from the same list stored just above, so both flows
                    // agree.
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            pendingCount = chests.size
                        )
                    }
                    Timber.d("成功加载${chests.size}个待领取宝箱")
                }
                .onFailure { error ->
                    if (requestedAccountId != accountId) return@onFailure
                    Timber.e(error, "加载待领取宝箱失败")
                    // On failure the previously loaded list stays in place and only a message is
                    // recorded, with fallback text when the exception has no message.
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            error = error.message ?: "加载宝箱列表失败"
                        )
                    }
                }
        }
    }

    /**
     * 开启宝箱
     * @param chestId 宝箱ID
     */
    fun openChest(chestId: String) {
        viewModelScope.launch {
            if (accountId.isEmpty()) {
                Timber.w("无法开启宝箱：accountId为空")
                // Unlike loadPendingChests, a missing account here is shown to the UI as an error.
                _uiState.update { it.copy(error = "账户ID未设置") }
                return@launch
            }

            Timber.d("开启宝箱：chestId=$chestId, accountId=$accountId")
            
            // 设置正在开启状态
            _uiState.update { state ->
                state.copy(
                    isOpening = true,
                    openingChestId = chestId
                )
            }

            // The opening flag and chest ID are set before this call so the UI can mark that chest
            // as busy, and both are cleared on success and on failure. On success the rewards go
            // into the dialog state and the pending list is reloaded through loadPendingChests.
            openTreasureChestUseCase(chestId, accountId)
                .onSuccess { rewards ->
                    Timber.d("成功开启宝箱：chestId=$chestId, rewards=${rewards.size}")
                    
                    // 更新UI状态，显示奖励对话框
                    _uiState.update { state ->
                        state.copy(
                            isOpening = false,
                            openingChestId = null,
                            showRewardDialog = true,
                            rewards = rewards
                        )
                    }

                    // 刷新待领取宝箱列表
                    loadPendingChests()
                }
                .onFailure { error ->
                    Timber.e(error, "开启宝箱失败：chestId=$chestId")
                    // Failure clears the opening state without a reload, so the pending list keeps
                    // its last value.
                    _uiState.update { state ->
                        state.copy(
                            isOpening = false,
                            openingChestId = null,
                            error = error.message ?: "开启宝箱失败"
                        )
                    }
                }
        }
    }

    /**
     * 关闭奖励展示对话框
     */
    fun dismissRewardDialog() {
        Timber.d("关闭奖励对话框")
        // Rewards are cleared along with hiding the dialog, so a later open starts from an empty
        // reward list.
        _uiState.update { state ->
            state.copy(
                showRewardDialog = false,
                rewards = emptyList()
            )
        }
    }

    /**
     * 清除错误信息
     */
    fun clearError() {
        // Only the error field is reset, and all other state keeps its values.
        _uiState.update { it.copy(error = null) }
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        Timber.d("刷新宝箱数据")
        // This takes the same path as the initial load, including the empty-ID guard and the
        // stale-account check.
        loadPendingChests()
    }
}

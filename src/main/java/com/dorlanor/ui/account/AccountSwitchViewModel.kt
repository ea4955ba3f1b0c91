/*
 * Runs an account switch through SwitchAccountUseCase and reports its progress on uiState, moving
 * from Idle to Loading and then to Success, AccountLocked or Error. switchJob keeps the most
 * recently launched switch so that cancelSwitch can stop it. resetState returns the screen to Idle
 * once a result has been handled.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.usecase.SwitchAccountUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 账户切换屏 ViewModel。
 *
 * 管理账户切换流程和状态。
 */
class AccountSwitchViewModel(
    private val switchAccount: SwitchAccountUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<AccountSwitchUiState>(AccountSwitchUiState.Idle)
    val uiState: StateFlow<AccountSwitchUiState> = _uiState.asStateFlow()

    /**
     * Each switchToAccount call overwrites this, and it stays null until the first switch starts.
     */
    private var switchJob: Job? = null

    /**
     * 切换到指定账户。
     *
     * @param accountId 目标账户 ID
     * @param accountName 目标账户显示名称（用于消息）
     */
    fun switchToAccount(accountId: String, accountName: String) {
        switchJob = viewModelScope.launch {
            _uiState.value = AccountSwitchUiState.Loading

            switchAccount(accountId)
                .onSuccess { session ->
                    _uiState.value = AccountSwitchUiState.Success(
                        session = session,
                        message = "已切换到账户: $accountName"
                    )
                }
                .onFailure { error ->
                    when (error) {
                        is SwitchAccountUseCase.AccountLockedException -> {
                            // A locked account is handled apart from other failures so the screen
                            // gets lockedUntil from the exception. A null exception message falls
                            // back to a fixed text.
                            _uiState.value = AccountSwitchUiState.AccountLocked(
                                message = error.message ?: "账户已锁定",
                                lockedUntil = error.lockedUntil
                            )
                        }
                        else -> {
                            // Any other failure type becomes Error, with the exception message
                            // appended to a fixed prefix.
                            _uiState.value = AccountSwitchUiState.Error(
                                "切换账户失败: ${error.message}"
                            )
                        }
                    }
                }
        }
    }

    /**
     * 重置状态为空闲。
     */
    fun resetState() {
        _uiState.value = AccountSwitchUiState.Idle
    }

    /**
     * 取消切换。
     */
    fun cancelSwitch() {
        // Cancels the latest launched switch, then sets the state to Cancelled.
        switchJob?.cancel()
        _uiState.value = AccountSwitchUiState.Cancelled
    }
}

package com.dorlanor.ui.account

import com.dorlanor.domain.model.Session

/**
 * 账户切换 UI 状态。
 */
sealed class AccountSwitchUiState {
    /** 空闲（未操作） */
    data object Idle : AccountSwitchUiState()

    /** 切换中 */
    data object Loading : AccountSwitchUiState()

    /** 切换成功，携带新 Session */
    data class Success(val session: Session, val message: String) : AccountSwitchUiState()

    /** 账户已锁定 */
    data class AccountLocked(val message: String, val lockedUntil: Long) : AccountSwitchUiState()

    /** 切换取消 */
    data object Cancelled : AccountSwitchUiState()

    /** 错误 */
    data class Error(val message: String) : AccountSwitchUiState()
}

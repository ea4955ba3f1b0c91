package com.dorlanor.ui.account

import com.dorlanor.domain.model.UserAccount

/**
 * 账户列表 UI 状态。
 */
sealed class AccountListUiState {
    /** 加载中 */
    data object Loading : AccountListUiState()

    /** 列表空 */
    data object Empty : AccountListUiState()

    /** 列表数据 */
    data class Success(val accounts: List<UserAccount>) : AccountListUiState()

    /** 错误 */
    data class Error(val message: String) : AccountListUiState()
}

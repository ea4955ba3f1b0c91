/*
 * Loads all accounts through the use case and publishes the outcome on two read-only StateFlows:
 * uiState for the screen phase and accounts for the last loaded list. The first load starts on
 * construction, and refresh repeats the same load in viewModelScope.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorlanor.domain.model.UserAccount
import com.dorlanor.domain.usecase.GetAllAccountsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 账户列表屏 ViewModel。
 *
 * 加载所有账户，管理 UI 加载/空/数据/错误状态。
 */
class AccountListViewModel(
    private val getAllAccounts: GetAllAccountsUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<AccountListUiState>(AccountListUiState.Loading)
    val uiState: StateFlow<AccountListUiState> = _uiState.asStateFlow()

    /**
     * This is written only on success, so after a failed refresh it still holds the previous list
     * while uiState shows Error.
     */
    private val _accounts = MutableStateFlow<List<UserAccount>>(emptyList())
    val accounts: StateFlow<List<UserAccount>> = _accounts.asStateFlow()

    init {
        loadAccounts()
    }

    private fun loadAccounts() {
        viewModelScope.launch {
            _uiState.value = AccountListUiState.Loading
            val result = getAllAccounts()
            result
                .onSuccess { accountList ->
                    _accounts.value = accountList
                    // An empty result maps to Empty rather than Success(emptyList()), so Success
                    // always carries at least one account.
                    _uiState.value = if (accountList.isEmpty()) {
                        AccountListUiState.Empty
                    } else {
                        AccountListUiState.Success(accountList)
                    }
                }
                .onFailure { error ->
                    _uiState.value = AccountListUiState.Error(
                        "加载账户列表失败: ${error.message}"
                    )
                }
        }
    }

    fun refresh() {
        loadAccounts()
    }
}

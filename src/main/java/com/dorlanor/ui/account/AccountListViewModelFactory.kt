/*
 * Supplies ViewModelProvider with AccountListViewModel instances built around this factory's use
 * case.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorlanor.domain.usecase.GetAllAccountsUseCase

/**
 * AccountListViewModel 工厂
 */
class AccountListViewModelFactory(
    private val getAllAccounts: GetAllAccountsUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check is also true for supertypes, so a request for ViewModel itself returns an
        // AccountListViewModel; that is why the unchecked cast holds.
        if (modelClass.isAssignableFrom(AccountListViewModel::class.java)) {
            return AccountListViewModel(getAllAccounts) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

/*
 * Builds AccountSwitchViewModel instances for ViewModelProvider, handing each one the
 * SwitchAccountUseCase given to this factory.
 */
package com.dorlanor.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dorlanor.domain.usecase.SwitchAccountUseCase

/**
 * AccountSwitchViewModel 工厂
 */
class AccountSwitchViewModelFactory(
    private val switchAccount: SwitchAccountUseCase
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AccountSwitchViewModel or one of its supertypes passes this check; any other class
        // reaches the IllegalArgumentException below.
        if (modelClass.isAssignableFrom(AccountSwitchViewModel::class.java)) {
            return AccountSwitchViewModel(switchAccount) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

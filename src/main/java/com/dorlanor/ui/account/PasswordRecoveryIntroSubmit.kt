/*
 * When invoked, reads the username state at that moment and passes it to viewModel.submitUsername.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class PasswordRecoveryIntroSubmit(private val viewModel: PasswordRecoveryViewModel, private val username: MutableState<String>) : () -> Unit {
    override fun invoke() {
        viewModel.submitUsername(username.value)
    }
}

/*
 * When invoked, reads both password states at that moment and hands them to
 * viewModel.resetPassword, new password first.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class ResetPasswordSubmit(private val viewModel: PasswordRecoveryViewModel, private val newPassword: MutableState<String>, private val confirmPassword: MutableState<String>) : () -> Unit {
    override fun invoke() {
        viewModel.resetPassword(newPassword.value, confirmPassword.value)
    }
}

/*
 * Text-change callback that stores each new string in the confirmPassword state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class ResetPasswordConfirmPasswordChange(private val confirmPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { confirmPassword.value = it }
}

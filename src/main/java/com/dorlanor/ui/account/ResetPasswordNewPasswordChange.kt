/*
 * Text-change callback that stores each new string in the newPassword state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class ResetPasswordNewPasswordChange(private val newPassword: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { newPassword.value = it }
}

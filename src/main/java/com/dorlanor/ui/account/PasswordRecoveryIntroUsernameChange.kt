/*
 * Text-change callback that writes each new string into the shared username state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class PasswordRecoveryIntroUsernameChange(private val username: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { username.value = it }
}

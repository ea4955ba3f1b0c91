/*
 * A private one-string callback that ignores its argument and does nothing.
 */
package com.dorlanor.ui.account

private object PasswordRecoveryIntroNoOpString : (String) -> Unit {
    override fun invoke(it: String) { }
}

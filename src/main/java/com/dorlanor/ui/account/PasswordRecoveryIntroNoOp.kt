/*
 * A private no-argument callback whose invocation does nothing.
 */
package com.dorlanor.ui.account

private object PasswordRecoveryIntroNoOp : () -> Unit {
    override fun invoke() { }
}

/*
 * Ignores every call and returns Unit wherever a no-argument callback is required.
 */
package com.dorlanor.ui.account

internal object SecurityQuestionsSetupNoOp2 : () -> Unit {
    override fun invoke() = Unit
}

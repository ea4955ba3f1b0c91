/*
 * A private no-argument callback whose invocation does nothing.
 */
package com.dorlanor.ui.account

private object SecurityQuestionsScreenNoOp1 : () -> Unit {
    override fun invoke() { }
}

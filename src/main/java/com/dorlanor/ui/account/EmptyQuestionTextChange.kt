/*
 * Change handler that discards every value it receives, so the field's text stays unchanged.
 */
package com.dorlanor.ui.account

internal object EmptyQuestionTextChange : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

/*
 * Stores each military request edit in requestMilitary as raw text, with no numeric check.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

private class RequestMilitaryChange(
    private val requestMilitary: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        requestMilitary.value = it
    }
}

/*
 * Change handler that stores typed text in requestEducation as is, without parsing or checking it.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

private class RequestEducationChange(
    private val requestEducation: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        requestEducation.value = it
    }
}

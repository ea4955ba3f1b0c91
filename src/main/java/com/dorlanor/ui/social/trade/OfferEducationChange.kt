/*
 * Change handler that stores typed text in offerEducation as is, without parsing or checking it.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

private class OfferEducationChange(
    private val offerEducation: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        offerEducation.value = it
    }
}

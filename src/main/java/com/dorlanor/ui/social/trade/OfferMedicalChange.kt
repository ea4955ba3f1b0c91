/*
 * Keeps offerMedical in step with its field by storing every new string unchanged.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

private class OfferMedicalChange(
    private val offerMedical: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        offerMedical.value = it
    }
}

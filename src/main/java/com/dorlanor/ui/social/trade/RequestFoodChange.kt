/*
 * Writes the latest food request text into requestFood; non-numeric input is kept as typed.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

private class RequestFoodChange(
    private val requestFood: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        requestFood.value = it
    }
}

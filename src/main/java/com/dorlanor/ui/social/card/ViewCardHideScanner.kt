/*
 * Sets the shared scanner flag to false. ViewCardShowScanner sets the same flag to true.
 */
package com.dorlanor.ui.social.card

import androidx.compose.runtime.MutableState

internal class ViewCardHideScanner(
    private val showQrScanner: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showQrScanner.value = false
    }
}

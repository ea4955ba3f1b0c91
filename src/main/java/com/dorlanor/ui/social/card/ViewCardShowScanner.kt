/*
 * Sets the shared scanner flag to true. ViewCardHideScanner and the QR result handler set it back
 * to false.
 */
package com.dorlanor.ui.social.card

import androidx.compose.runtime.MutableState

internal class ViewCardShowScanner(
    private val showQrScanner: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showQrScanner.value = true
    }
}

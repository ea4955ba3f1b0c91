package com.dorlanor.ui.military

import androidx.compose.runtime.MutableState
import timber.log.Timber

/** Stores the state of the "don't show again" checkbox. */
private class DontShowAgainListener(
    private val dontShowAgainChecked: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Writing the MutableState makes composables that read it recompose with this value.
        dontShowAgainChecked.value = checked
        Timber.d("Don't show again checked: $checked")
    }
}

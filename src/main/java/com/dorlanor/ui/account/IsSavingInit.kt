/*
 * Factory for the saving flag's state; each call returns a new MutableState that starts at false.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial saving state (not saving).
 */
internal object IsSavingInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

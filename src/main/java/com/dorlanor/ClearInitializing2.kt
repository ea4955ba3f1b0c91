/*
 * Calling perform turns isInitializing off by passing false to setInitializing.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState

internal class ClearInitializing2(private val isInitializing: MutableState<Boolean>) {
    fun perform() = setInitializing(isInitializing, false)
}

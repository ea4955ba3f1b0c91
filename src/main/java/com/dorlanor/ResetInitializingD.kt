/*
 * Sets the given initializing state back to false for its readers.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState

internal fun resetInitializingD(isInitializing: MutableState<Boolean>) {
    isInitializing.value = false
}

/*
 * Creates a new Compose boolean state, starting false, on every call to invoke.
 */
package com.dorlanor.ui.building

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CreateDialogStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

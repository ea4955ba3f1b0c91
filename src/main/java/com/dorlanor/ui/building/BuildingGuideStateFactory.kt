/*
 * Supplies a fresh Compose boolean state, initially false, each time it is invoked.
 */
package com.dorlanor.ui.building

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BuildingGuideStateFactory : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

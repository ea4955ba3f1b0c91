/*
 * Pop-up-to settings that keep the target destination on the back stack.
 */
package com.dorlanor

import androidx.navigation.PopUpToBuilder

object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }
}

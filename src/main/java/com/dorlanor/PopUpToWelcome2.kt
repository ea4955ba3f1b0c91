/*
 * Pops the back stack to welcome, inclusive through PopUpInclusive2, when applied as navigation
 * options.
 */
package com.dorlanor

import androidx.navigation.NavOptionsBuilder

internal object PopUpToWelcome2 : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("welcome", PopUpInclusive2)
    }
}

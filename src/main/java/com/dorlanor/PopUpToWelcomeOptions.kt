/*
 * Pops the back stack down to welcome, leaving welcome itself in place.
 */
package com.dorlanor

import androidx.navigation.NavOptionsBuilder

object PopUpToWelcomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("welcome", PopUpToNotInclusive)
    }
}

/*
 * Dismiss callback that closes the menu by writing false into the shared expanded state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class DismissExpandedMenu(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setSecurityQuestionCardExpanded(expanded, false)
    }

}

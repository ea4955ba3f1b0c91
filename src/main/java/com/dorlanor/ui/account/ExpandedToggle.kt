/*
 * Toggle callback that ignores its Boolean argument and flips whatever expanded state it currently
 * reads.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class ExpandedToggle(
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setSecurityQuestionCardExpanded(expanded, !securityQuestionCardExpanded(expanded))
    }

}

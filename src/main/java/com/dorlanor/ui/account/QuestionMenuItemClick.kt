/*
 * Click handler for one menu row that first reports its question and then closes the menu by
 * writing false to the expanded state.
 */
package com.dorlanor.ui.account

import androidx.compose.runtime.MutableState

internal class QuestionMenuItemClick(
    private val onQuestionSelected: (String) -> Unit,
    private val question: String,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onQuestionSelected(question)
        setSecurityQuestionCardExpanded(expanded, false)
    }

}

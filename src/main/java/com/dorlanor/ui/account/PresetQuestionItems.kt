/*
 * Emits one dropdown row per preset question in list order, and no rows for an empty list; each
 * row shows its question and, when tapped, reports it and closes the menu.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.PresetQuestionItems(
    presetQuestions: List<String>,
    onQuestionSelected: (String) -> Unit,
    expanded: MutableState<Boolean>
) {
    for (question in presetQuestions) {
        DropdownMenuItem(
            text = { QuestionLabel(question = question) },
            onClick = remember(onQuestionSelected, question) {
                QuestionMenuItemClick(
                    onQuestionSelected = onQuestionSelected,
                    question = question,
                    expanded = expanded
                )
            }
        )
    }
}

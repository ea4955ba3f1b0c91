/*
 * Builds the security-question picker inside an exposed dropdown box, where a read-only outlined
 * field shows the current selection and anchors a menu of preset questions. One MutableState holds
 * whether the menu is open, and the arrow icon, the menu, the dismiss handler and every row click
 * all share it, so a change from any of them reaches the rest. A chosen question leaves only
 * through onQuestionSelected, and the field shows it only after the caller passes it back in as
 * selectedQuestion.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.SecurityQuestionDropdown(
    selectedQuestion: String,
    expanded: MutableState<Boolean>,
    presetQuestions: List<String>,
    onQuestionSelected: (String) -> Unit
) {
    // The field is read-only and its change handler drops input, so only a menu pick changes what
    // it shows.
    OutlinedTextField(
        value = selectedQuestion,
        onValueChange = EmptyQuestionTextChange,
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(),
        readOnly = true,
        label = { Text(text = "Security question") },
        trailingIcon = { ExposedDropdownTrailingIcon(expanded = expanded) },
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface
        )
    )
    ExposedDropdownMenu(
        expanded = securityQuestionCardExpanded(expanded = expanded),
        onDismissRequest = remember {
            DismissExpandedMenu(expanded = expanded)
        }
    ) {
        PresetQuestionItems(
            presetQuestions = presetQuestions,
            onQuestionSelected = onQuestionSelected,
            expanded = expanded
        )
    }
}

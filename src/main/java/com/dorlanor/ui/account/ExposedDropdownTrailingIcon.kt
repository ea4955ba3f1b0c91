/*
 * Draws the Material 3 dropdown arrow, pointing according to the expanded state read from the
 * shared holder at each composition.
 */
package com.dorlanor.ui.account

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = securityQuestionCardExpanded(expanded))
}

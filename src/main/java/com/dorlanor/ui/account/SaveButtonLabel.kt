/*
 * Draws the save button's inner content from the shared isSaving flag, showing either a spinner or
 * the label.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorlanor.R

/**
 * Save button content: a progress indicator while saving, otherwise the save label.
 */
internal class SaveButtonLabel(
    private val isSaving: MutableState<Boolean>,
) {
    /**
     * Declared as a RowScope extension, so it can only be called where a RowScope receiver is in
     * scope, such as a row content lambda.
     */
    @Composable
    fun RowScope.Content() {
        // Reading isSaving.value here makes this content recompose whenever SaveQuestionsClick
        // raises the flag or SaveQuestionsJob lowers it.
        if (isSaving.value) {
            CircularProgressIndicator(
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            Text(stringResource(R.string.security_questions_save))
        }
    }
}

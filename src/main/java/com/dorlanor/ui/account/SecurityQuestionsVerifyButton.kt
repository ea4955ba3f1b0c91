/*
 * Draws the content of a verify button inside a row, showing a small progress spinner during the
 * Verifying state and a text label in every other state.
 */
package com.dorlanor.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reads uiState.value during composition, so a change to the State recomposes this and swaps the
 * content.
 */
@Composable
internal fun RowScope.SecurityQuestionsVerifyButton(uiState: State<PasswordRecoveryUiState>) {
    if (uiState.value is PasswordRecoveryUiState.Verifying) {
        // Kept at 20 dp and drawn in onPrimary so it sits inside the button like the text it
        // replaces.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
    } else {
        Text("验证答案")
    }
}

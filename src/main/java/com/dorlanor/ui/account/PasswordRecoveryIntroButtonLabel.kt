/*
 * Fills a button's row content as a composable lambda object, showing either a spinner or a text
 * label based on the shared recovery state.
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

internal class PasswordRecoveryIntroButtonLabel(private val uiState: State<PasswordRecoveryUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Reading uiState.value during composition re-runs this whenever the state changes. Only
        // Loading shows the 20 dp spinner, and every other state shows "继续".
        if (uiState.value is PasswordRecoveryUiState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            Text(text = "继续")
        }
    }
}

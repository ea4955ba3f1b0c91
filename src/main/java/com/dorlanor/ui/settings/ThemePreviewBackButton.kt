/*
 * Provides a contentless icon button whose clicks go straight to the caller's back-navigation
 * callback.
 */
package com.dorlanor.ui.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun ThemePreviewBackButton(onNavigateBack: () -> Unit) {
    IconButton(
        onClick = onNavigateBack,
        content = {}
    )
}

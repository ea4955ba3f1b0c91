/*
 * Shows a back button only when a navigation callback is given; null renders nothing.
 */
package com.dorlanor.ui.military

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun NavigationIcon(onNavigateBack: (() -> Unit)?) {
    onNavigateBack?.let {
        IconButton(onClick = it) {
        }
    }
}

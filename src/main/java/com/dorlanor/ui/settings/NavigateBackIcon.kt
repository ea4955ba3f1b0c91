package com.dorlanor.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Composable slot content: an icon button that calls onNavigateBack, with the back arrow of the
 * settings top bar.
 */
private class NavigateBackIcon(
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = onNavigateBack,
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回")
        }
    }
}

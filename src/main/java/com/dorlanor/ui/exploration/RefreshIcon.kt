/*
 * Supplies a composable lambda that draws the refresh icon with an accessible label.
 */
package com.dorlanor.ui.exploration

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icons.Default is the filled icon set; "刷新" (refresh) is what screen readers announce.
 */
internal val RefreshIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = "刷新"
    )
}

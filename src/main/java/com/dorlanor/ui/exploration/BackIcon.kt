/*
 * Supplies a composable lambda that draws the back-arrow icon with a spoken label.
 */
package com.dorlanor.ui.exploration

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The auto-mirrored arrow flips to point the other way in right-to-left layouts, and "返回" (back)
 * is what screen readers announce.
 */
internal val BackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}

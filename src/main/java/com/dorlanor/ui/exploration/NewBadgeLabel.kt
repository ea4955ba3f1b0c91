/*
 * Supplies a composable lambda that draws the short text "新" (new) as a small badge label.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * onPrimary is the Material colour meant for content over the primary colour, so the badge
 * background behind this text should be primary for readable contrast.
 */
internal val NewBadgeLabel: @Composable () -> Unit = {
    Text(
        text = "新",
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelSmall
    )
}

/*
 * Supplies the empty-state message shown as a lazy list item when no military unit can be chosen.
 */
package com.dorlanor.ui.exploration

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver means this lambda can be passed straight to a lazy list's item
 * builder but not called outside one; the text says units must be idle and equipped.
 */
internal val NoAvailableUnitsText: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "没有可用的军事单位（需要空闲且已装备）",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

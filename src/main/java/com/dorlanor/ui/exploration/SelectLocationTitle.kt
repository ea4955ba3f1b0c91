/*
 * Supplies the heading above the list section for picking where to explore.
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
 * Because no colour is set, the text takes the surrounding content colour; the LazyItemScope
 * receiver limits it to lazy list item blocks.
 */
internal val SelectLocationTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "选择探索地点",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/*
 * Supplies the heading above the list section for picking a military unit.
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
 * It shares 16 dp padding with NoAvailableUnitsText, the empty-state message about units, but uses
 * titleMedium where that message uses a smaller body style and muted colour.
 */
internal val SelectUnitTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "选择军事单位",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/*
 * Supplies the heading above the list section for picking how long an exploration lasts.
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
 * It shares its receiver, padding and titleMedium style with the location and unit headings, so
 * changing one without the others makes the sections look inconsistent.
 */
internal val SelectDurationTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "选择探索时长",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/*
 * Supplies the heading for the list section of tasks in progress.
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
 * The LazyItemScope receiver lets it be handed directly to a lazy list's item builder; its 16 dp
 * padding and titleMedium style match the other section titles here.
 */
internal val OngoingTasksTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "进行中的任务",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

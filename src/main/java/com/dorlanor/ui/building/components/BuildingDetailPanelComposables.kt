/*
 * Holds reusable composable lambdas for the building detail panel: a padded, muted max-level
 * notice for column content and a cancel label for row content.
 */
package com.dorlanor.ui.building.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val maxLevelText: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "已达到最大等级",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The RowScope receiver lets this lambda be passed directly as a Material3 button's content slot.
 */
val cancelText: @Composable RowScope.() -> Unit = {
    Text("取消")
}

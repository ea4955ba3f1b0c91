package com.dorlanor.ui.resource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Export button label, showing a progress indicator while loading
 */
@Composable
internal fun RowScope.ExportButtonLabel(isLoadingState: MutableState<Boolean>) {
    // The spinner replaces the text while loading. Its tint follows the content color that the
    // enclosing Material3 Button provides, enabled or disabled.
    if (isLoadingState.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = LocalContentColor.current
        )
    } else {
        Text("\u5bfc\u51fa\u8d44\u6e90\u6570\u636e")
    }
}

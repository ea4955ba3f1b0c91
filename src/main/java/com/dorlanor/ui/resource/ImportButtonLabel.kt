/*
 * Shows a 20.dp spinner instead of the import text while the shared loading flag is true. The flag
 * is read on each recomposition, so the label follows it.
 */
package com.dorlanor.ui.resource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Import button label, showing a progress indicator while loading
 */
@Composable
internal fun RowScope.ImportButtonLabel(isLoadingState: MutableState<Boolean>) {
    if (isLoadingState.value) {
        // The tint is fixed to the theme's onSecondary colour, so unlike the export label it
        // ignores the content colour of the enclosing button.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.onSecondary
        )
    } else {
        Text("\u9009\u62e9\u6587\u4ef6\u5bfc\u5165")
    }
}

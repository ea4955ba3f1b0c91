/*
 * Lays out the export card: a bold title, a description and a full-width button that opens the
 * export file picker. The shared loading flag both disables the button and swaps its label for a
 * spinner, so this button cannot start a second export while one is pending. Nothing here resets
 * the flag, so its owner must clear it.
 */
package com.dorlanor.ui.resource

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Export card content
 */
@Composable
internal fun ColumnScope.ExportCardContent(
    isLoadingState: MutableState<Boolean>,
    exportLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    // The inner Column adds 16.dp of padding on every side within the caller's column, and its
    // children stack in order.
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            text = "\u5bfc\u51fa\u8d44\u6e90",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // Passing the style's own colour adds nothing beyond the style itself, and when that
        // colour is unspecified, Text falls back to the ambient content colour.
        Text(
            text = "\u5c06\u5f53\u524d\u8d26\u6237\u7684\u8d44\u6e90\u6570\u636e\u5bfc\u51fa\u4e3a\u52a0\u5bc6\u7684 JSON \u6587\u4ef6\uff0c\u53ef\u7528\u4e8e\u5907\u4efd\u6216\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u6062\u590d\u3002",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.typography.bodyMedium.color
        )
        
        // The gap before the button is twice the 8.dp gap under the title.
        Spacer(modifier = Modifier.height(16.dp))
        
        // Export button
        Button(
            onClick = ExportLauncherClick(exportLauncher),
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoadingState.value
        ) {
            // ExportButtonLabel is an extension on RowScope, which the Button's content lambda
            // provides.
            ExportButtonLabel(isLoadingState)
        }
    }
}

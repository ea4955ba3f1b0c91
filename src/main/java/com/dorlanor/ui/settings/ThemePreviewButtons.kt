/*
 * Lays out a prompt line above a row of two buttons that open the theme preview's notice and
 * confirm dialogs. Each click handler comes from a factory that sets the matching MutableState
 * flag to true. The caller owns both flags, and nothing here sets either one back to false.
 */
package com.dorlanor.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorlanor.ui.theme.component.WastelandButton
import com.dorlanor.ui.theme.style.ButtonConfig

/**
 * As a ColumnScope extension, it must be called inside a Column, so the text and the row stack
 * vertically.
 */
@Composable
internal fun ColumnScope.ThemePreviewButtons(
    showPreviewDialog: MutableState<Boolean>,
    showConfirmDialog: MutableState<Boolean>
) {
    Text(
        text = "点击下方按钮预览不同样式的对话框",
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(bottom = 8.dp)
    )
    
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons use weight(1f), so they split the row evenly. The 4.dp end padding here and
        // the 4.dp start padding below leave an 8.dp gap between them.
        WastelandButton(
            text = "提示",
            onClick = showPreviewDialogAction(showPreviewDialog),
            modifier = Modifier.weight(1f).padding(end = 4.dp),
            config = ButtonConfig.secondary()
        )
        
        WastelandButton(
            text = "确认",
            onClick = showConfirmDialogAction(showConfirmDialog),
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            config = ButtonConfig.primary()
        )
    }
}

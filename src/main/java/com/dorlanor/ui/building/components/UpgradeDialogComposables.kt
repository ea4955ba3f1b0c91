package com.dorlanor.ui.building.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * 对话框标题
 */
val upgradeDialogTitle: @Composable () -> Unit = {
    Text(
        text = "升级建筑",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineSmall
    )
}

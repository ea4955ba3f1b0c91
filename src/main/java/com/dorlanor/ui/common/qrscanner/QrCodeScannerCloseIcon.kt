/*
 * Draws the default Material close icon, labelled for accessibility services with a fixed content
 * description.
 */
package com.dorlanor.ui.common.qrscanner

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun QrCodeScannerCloseIcon() {
    Icon(Icons.Default.Close, contentDescription = "关闭")
}

/*
 * Shows the fixed cancel-scan text as a label inside row content.
 */
package com.dorlanor.ui.common.qrscanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means callers must invoke it inside a row.
 */
@Composable
internal fun RowScope.QrCodeScannerCancelLabel() {
    Text("取消扫描")
}

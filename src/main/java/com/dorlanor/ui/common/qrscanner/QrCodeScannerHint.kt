/*
 * Renders the fixed instruction telling the user to place the code inside the frame for automatic
 * scanning.
 */
package com.dorlanor.ui.common.qrscanner

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun QrCodeScannerHint() {
    // The colour is fixed white rather than taken from the theme, so it ignores light or dark
    // mode. Padding is 16 dp on every side.
    Text(
        "将二维码放入框内即可自动扫描",
        modifier       = Modifier.padding(16.dp),
        color          = Color.White,
        fontWeight     = FontWeight.Medium,
    )
}

/*
 * A composable with an empty body that emits no UI when called.
 */
package com.dorlanor.ui.common.qrscanner

import androidx.compose.runtime.Composable

@Composable
internal fun QrCodeScannerLambda9() {
}

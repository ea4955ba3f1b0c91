/*
 * Holds one shared composable lambda per QR scanner UI piece, so each caller reuses the same
 * instance instead of creating a new one. Each field is a @JvmField, so Java sees a plain static
 * field without a getter. Each field wraps one call to a composable in this package.
 */
package com.dorlanor.ui.common.qrscanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$QrCodeScannerScreenKt` {
    @JvmField
    internal val closeIcon: @Composable () -> Unit = { QrCodeScannerCloseIcon() }

    @JvmField
    internal val hint: @Composable () -> Unit = { QrCodeScannerHint() }

    /**
     * Typed with a RowScope receiver because QrCodeScannerCancelLabel extends RowScope, so this
     * lambda can run only inside row content.
     */
    @JvmField
    internal val cancelLabel: @Composable RowScope.() -> Unit = { QrCodeScannerCancelLabel() }

    @JvmField
    internal val `lambda-4`: @Composable () -> Unit = { QrCodeScannerLambda4() }

    @JvmField
    internal val `lambda-5`: @Composable () -> Unit = { QrCodeScannerLambda5() }

    @JvmField
    internal val `lambda-6`: @Composable () -> Unit = { QrCodeScannerLambda6() }

    @JvmField
    internal val `lambda-7`: @Composable () -> Unit = { QrCodeScannerLambda7() }

    @JvmField
    internal val `lambda-8`: @Composable () -> Unit = { QrCodeScannerLambda8() }

    @JvmField
    internal val `lambda-9`: @Composable () -> Unit = { QrCodeScannerLambda9() }
}

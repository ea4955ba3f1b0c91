/*
 * Zero-argument action that binds one file to onConfirm, for use where a plain click handler is
 * expected.
 */
package com.dorlanor.ui.settings

import java.io.File
import kotlin.jvm.internal.Lambda

private class RestoreDialogConfirmAction(
    private val onConfirm: (File) -> Unit,
    private val file: File
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onConfirm(file)
    }
}

/*
 * Callback object that opens the log export by setting the shared flag to true.
 */
package com.dorlanor

import androidx.compose.runtime.MutableState

internal class OpenLogExportAction(private val showLogExport: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showLogExport.value = true
    }
}

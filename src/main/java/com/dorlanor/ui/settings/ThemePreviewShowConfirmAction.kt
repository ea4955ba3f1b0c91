/*
 * Builds a click callback that sets the confirm dialog's flag to true; repeated clicks leave it
 * true.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.MutableState

internal fun showConfirmDialogAction(showConfirmDialog: MutableState<Boolean>): () -> Unit = {
    showConfirmDialog.value = true
}

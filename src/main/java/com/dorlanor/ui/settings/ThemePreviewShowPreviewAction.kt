/*
 * Builds a click callback that sets the preview dialog's flag to true; repeated clicks leave it
 * true.
 */
package com.dorlanor.ui.settings

import androidx.compose.runtime.MutableState

internal fun showPreviewDialogAction(showPreviewDialog: MutableState<Boolean>): () -> Unit = {
    showPreviewDialog.value = true
}

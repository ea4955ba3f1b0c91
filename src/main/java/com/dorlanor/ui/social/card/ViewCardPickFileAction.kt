/*
 * Opens the file picker through the given launcher. The picked Uri, or null, goes to the
 * launcher's own callback.
 */
package com.dorlanor.ui.social.card

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class ViewCardPickFileAction(
    private val filePickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {

    override fun invoke() {
        filePickerLauncher.launch("*/*")
    }
}

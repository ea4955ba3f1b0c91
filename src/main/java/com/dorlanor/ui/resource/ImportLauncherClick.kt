package com.dorlanor.ui.resource

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Import button click: opens the file picker for any file type
 */
internal class ImportLauncherClick(private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>) : () -> Unit {
    override fun invoke() {
        importLauncher.launch(arrayOf("*/*"))
    }
}

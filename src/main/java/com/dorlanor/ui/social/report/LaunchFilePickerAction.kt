package com.dorlanor.ui.social.report

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LaunchFilePickerAction(
    private val filePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        filePickerLauncher.launch("*/*")
    }
}

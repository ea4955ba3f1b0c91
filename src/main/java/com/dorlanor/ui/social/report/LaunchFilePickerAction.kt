package com.dorlanor.ui.social.report

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlin.jvm.functions.Function0

internal class LaunchFilePickerAction(
    private val filePickerLauncher: ManagedActivityResultLauncher<String, Uri>,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        filePickerLauncher.launch("*/*")
    }
}

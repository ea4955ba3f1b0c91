/*
 * Wraps the export launcher as a no-argument click handler. Each call stamps a file name with the
 * current local time and launches the picker with it as the suggested name.
 */
package com.dorlanor.ui.resource

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Export button click: opens the file picker with a timestamped file name
 */
internal class ExportLauncherClick(private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>) : () -> Unit {
    override fun invoke() {
        // Fixed-width fields make these names sort in time order.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timestamp = dateFormat.format(Date())
        val filename = "doomsday_fortress_resources_${timestamp}.json"
        exportLauncher.launch(filename)
    }
}

package com.dorlanor.ui.resource

import java.io.File

// ---------------------------------------------------------------------------
// State models for the import/export UI
// ---------------------------------------------------------------------------

data class ExportResultState(
    val outputFile: File,
    val resourcesExported: Int,
    val buildingsExported: Int,
    val fileSize: Long
)

/*
 * Summarises one import with its counts, conflicts, warnings and a version number.
 */
package com.dorlanor.ui.resource

data class ImportResultState(
    val resourcesImported: Int,
    val buildingsImported: Int,
    val conflicts: List<ImportConflictState>,
    val warnings: List<String>,
    val version: Int
)

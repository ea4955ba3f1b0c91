/*
 * Holds one import conflict: a field's local value beside its imported value.
 */
package com.dorlanor.ui.resource

data class ImportConflictState(
    val resourceType: String?,
    val field: String,
    val localValue: String,
    val importedValue: String
)

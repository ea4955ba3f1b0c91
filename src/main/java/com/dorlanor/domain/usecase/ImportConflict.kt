package com.dorlanor.domain.usecase

/**
 * 导入冲突
 */
data class ImportConflict(
    val resourceType: String?,
    val field: String,
    val localValue: Any,
    val importedValue: String
)

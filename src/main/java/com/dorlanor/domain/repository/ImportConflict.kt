package com.dorlanor.domain.repository

/**
 * 导入冲突详情
 */
data class ImportConflict(
    val resourceType: String?,
    val field: String,
    val localValue: Any,
    val importedValue: String
)

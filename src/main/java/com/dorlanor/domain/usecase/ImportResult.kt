package com.dorlanor.domain.usecase

/**
 * 导入结果
 */
data class ImportResult(
    val resourcesImported: Int,
    val buildingsImported: Int,
    val conflicts: List<ImportConflict>,
    val warnings: List<String>,
    val timestamp: Long,
    val version: Int
)

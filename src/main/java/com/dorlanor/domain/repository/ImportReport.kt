package com.dorlanor.domain.repository

/**
 * 导入报告 - 仅包含资源和建筑。
 */
data class ImportReport(
    val resourcesImported: Int,
    val buildingsImported: Int,
    val conflicts: List<ImportConflict>,
    val warnings: List<String>
)

package com.dorlanor.domain.usecase

import java.io.File

/**
 * 数据导出结果
 */
data class ExportResult(
	val outputFile: File,
	val resourcesExported: Int,
	val buildingsExported: Int,
	val fileSize: Long
)

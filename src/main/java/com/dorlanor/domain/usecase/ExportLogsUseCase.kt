/*
 * Reads system logs newer than a cutoff from the repository, renders them as a plain-text report
 * and writes it to the given file in UTF-8. invoke works out the time window, fetches the logs,
 * rejects an empty list, hands formatting to formatLogsAsText, then writes the file. Any exception
 * from fetching, formatting or writing is returned as Result.failure instead of being thrown.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.SystemLog
import com.dorlanor.domain.repository.SystemLogRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 导出系统日志用例
 * 将系统日志导出为文本文件
 */
class ExportLogsUseCase(
    private val systemLogRepository: SystemLogRepository
) {

    /**
     * 执行导出
     *
     * @param outputFile 输出文件路径
     * @param daysToExport 导出最近N天的日志（默认30天）
     * @return 导出结果
     */
    suspend operator fun invoke(
        outputFile: File,
        daysToExport: Int = 30
    ): Result<File> {
        // The window is days times 86,400,000 ms; the default of 30 gives 2,592,000,000 ms before
        // now. The final 1000L makes that multiplication Long.
        return try {
            // 计算时间范围
            val cutoffTime = System.currentTimeMillis() - (daysToExport * 24 * 60 * 60 * 1000L)

            // 获取日志
            val logs = systemLogRepository.getLogsSince(cutoffTime)

            // With no logs, invoke returns a NoLogsException failure from inside the try and never
            // creates or overwrites the file.
            if (logs.isEmpty()) {
                return Result.failure(NoLogsException("没有可导出的日志"))
            }

            // 格式化日志内容
            val content = formatLogsAsText(logs)

            // 写入文件
            outputFile.writeText(content, Charsets.UTF_8)

            Result.success(outputFile)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 将日志格式化为文本
     */
    private fun formatLogsAsText(logs: List<SystemLog>): String {
        val sb = StringBuilder()

        // 添加文件头
        sb.appendLine("末日堡垒 - 系统日志")
        // The header time is the moment of export, formatted with the default locale and time
        // zone.
        sb.appendLine("导出时间: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}")
        sb.appendLine("日志数量: ${logs.size}")
        sb.appendLine("=".repeat(80))
        sb.appendLine()

        // 每条日志的时间格式
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        // Entries keep the order the repository returned them in, and each ends with a blank line.
        logs.forEach { log ->
            val time = dateFormat.format(Date(log.timestamp))
            val level = log.level.name
            val category = log.category.name

            sb.appendLine("[$time] [$level] [$category]")
            sb.appendLine("  ${log.message}")

            // The account line is written only when the log carries an account id.
            if (log.userAccountId != null) {
                sb.appendLine("  账户ID: ${log.userAccountId}")
            }

            sb.appendLine()
        }

        return sb.toString()
    }

    class NoLogsException(message: String) : Exception(message)
}

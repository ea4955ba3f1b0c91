/*
 * A Timber tree that appends one formatted entry per log call to a single file in the app's files
 * directory. The constructor creates the logs directory and fixes the file path. log filters by
 * priority and launches a coroutine on the IO dispatcher, which formats the entry and appends it
 * to the file. The write therefore runs off the caller's thread, each entry in its own coroutine.
 * Public helpers return the file, report its size or delete it.
 */
package com.dorlanor.util.logging

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 文件日志树实现
 * 将日志写入到应用私有文件目录中的日志文件
 *
 * 日志格式：
 * timestamp [LEVEL] [TAG] message
 */
class FileLoggingTree(
    private val context: Context
) : Timber.Tree() {

    companion object {
        private const val LOGS_DIR_NAME = "logs"
        private const val LOG_FILE_NAME = "doomsday_fortress.log"
    }

    /**
     * SupervisorJob stops one failed write coroutine from cancelling the scope and any later
     * writes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * SimpleDateFormat is not thread-safe, so writeToFile formats inside a lock on this instance,
     * because concurrent IO coroutines share it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val logFile: File

    init {
        // 创建日志目录
        val logsDir = File(context.filesDir, LOGS_DIR_NAME)
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }

        logFile = File(logsDir, LOG_FILE_NAME)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // 只记录重要级别的日志（Info 以上）
        // Debug 级别只在 debug 构建中记录
        if (priority >= Log.INFO || isDebuggable()) {
            scope.launch {
                try {
                    writeToFile(priority, tag, message, t)
                } catch (e: Exception) {
                    // 避免日志本身导致崩溃
                    Log.e("FileLoggingTree", "Failed to write log to file", e)
                }
            }
        }
    }

    /**
     * 写入日志到文件
     */
    private fun writeToFile(priority: Int, tag: String?, message: String, t: Throwable?) {
        val timestamp = synchronized(dateFormat) { dateFormat.format(Date()) }
        val level = getLevelString(priority)
        val finalTag = tag ?: "Unknown"
        val finalMessage = sanitizeMessage(message)

        // Example: a WARN call with a null tag and message "a\nb" becomes "<timestamp> [WARNING]
        // [Unknown] a b" followed by a newline.
        val logEntry = buildString {
            append("$timestamp [$level] [$finalTag] $finalMessage")
            if (t != null) {
                append("\n")
                // The stack trace keeps its own line breaks, so an entry with a throwable spans
                // several lines.
                append(Log.getStackTraceString(t))
            }
            append("\n")
        }

        try {
            // Append mode keeps earlier entries, and use closes the writer after each entry.
            FileWriter(logFile, true).use { writer ->
                writer.write(logEntry)
                writer.flush()
            }
        } catch (e: IOException) {
            Log.e("FileLoggingTree", "Failed to write to log file", e)
        }
    }

    /**
     * 获取优先级字符串表示
     */
    private fun getLevelString(priority: Int): String {
        return when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARNING"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }
    }

    /**
     * 将换行符和制表符替换为空格，使每条日志占一行
     */
    private fun sanitizeMessage(message: String): String {
        // trim runs after the replacements, so leading or trailing line breaks disappear rather
        // than remaining as spaces.
        return message
            .replace("\n", " ")
            .replace("\r", " ")
            .replace("\t", " ")
            .trim()
    }

    /**
     * 检查是否为 debug 构建
     */
    private fun isDebuggable(): Boolean {
        // Tests the FLAG_DEBUGGABLE bit of applicationInfo.flags, and log calls this on every call
        // below INFO.
        return (context.applicationInfo.flags and
                android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * 获取日志文件
     */
    fun getLogFile(): File = logFile

    /**
     * 获取日志文件大小（字节）
     */
    fun getLogFileSize(): Long {
        // A missing file reports zero bytes.
        return if (logFile.exists()) logFile.length() else 0
    }

    /**
     * 删除日志文件
     */
    fun deleteLogFile() {
        if (logFile.exists()) {
            logFile.delete()
        }
    }
}

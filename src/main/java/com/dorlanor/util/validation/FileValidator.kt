/*
 * Checks imported data against a 50 KB limit and formats byte counts for display. TooLarge carries
 * both the limit and the actual size, so a caller can show both through formatFileSize.
 */
package com.dorlanor.util.validation

/**
 * 导入文件校验工具（礼包文件最大 50KB）。
 */
object FileValidator {

    /** 导入文件允许的最大字节数（50KB） */
    const val MAX_FILE_SIZE = 50 * 1024

    sealed class FileValidationResult {
        data object Valid : FileValidationResult()
        data class TooLarge(val maxSize: Int, val actualSize: Int) : FileValidationResult()
    }

    /**
     * 校验数据大小，超过 [MAX_FILE_SIZE] 时返回 [FileValidationResult.TooLarge]。
     */
    fun validateFileSizeWithResult(data: ByteArray): FileValidationResult {
        // Exactly 51200 bytes is still Valid, and 51201 is TooLarge.
        return if (data.size <= MAX_FILE_SIZE) {
            FileValidationResult.Valid
        } else {
            FileValidationResult.TooLarge(maxSize = MAX_FILE_SIZE, actualSize = data.size)
        }
    }

    /**
     * 把字节数显示为 B / KB / MB 文本，例如 51200 -> "50KB"。
     */
    fun formatFileSize(bytes: Int): String {
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> {
                val kb = bytes / 1024.0
                // Whole kilobytes drop the decimal: 2048 gives "2KB", while 1536 gives "1.5KB".
                if (bytes % 1024 == 0) "${bytes / 1024}KB" else String.format("%.1fKB", kb)
            }
            else -> String.format("%.1fMB", bytes / (1024.0 * 1024.0))
        }
    }
}

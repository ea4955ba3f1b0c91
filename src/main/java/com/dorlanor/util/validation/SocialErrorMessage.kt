/*
 * Turns import failures into fixed Chinese messages for the user. ImportError variants each carry
 * an optional message, and getErrorMessage maps every variant with a `when` that has no `else`.
 * GiftImportResult is a separate hierarchy, mapped by getGiftImportErrorMessage, which formats
 * sizes through FileValidator.formatFileSize. Since neither `when` has an `else`, a new variant in
 * either sealed class will not compile until its mapper gets a branch.
 */
package com.dorlanor.util.validation

/**
 * 社交错误信息工具
 * 
 * 将导入错误转换为用户友好的错误信息
 */
object SocialErrorMessage {

    /**
     * 导入错误密封类
     */
    sealed class ImportError {
        /**
         * Every variant defaults this to null, and getErrorMessage reads it only for Unknown. A
         * message passed to any other variant is never shown to the user.
         */
        abstract val message: String?

        data class FileTooLarge(
            val sizeDisplay: String,
            override val message: String? = null
        ) : ImportError()

        data class FileCorrupted(
            override val message: String? = null
        ) : ImportError()

        data class ChecksumMismatch(
            override val message: String? = null
        ) : ImportError()

        data class FormatInvalid(
            override val message: String? = null
        ) : ImportError()

        data class AlreadyUsed(
            override val message: String? = null
        ) : ImportError()

        data class NotLoggedIn(
            override val message: String? = null
        ) : ImportError()

        data class ExceedsStorageLimit(
            override val message: String? = null
        ) : ImportError()

        data class DatabaseError(
            override val message: String? = null
        ) : ImportError()

        data class NetworkError(
            override val message: String? = null
        ) : ImportError()

        data class Unknown(
            override val message: String? = null
        ) : ImportError()
    }

    /**
     * 获取导入错误的用户友好错误信息
     */
    fun getErrorMessage(error: ImportError): String {
        // The FileTooLarge text always states a 50KB limit and inserts the caller's sizeDisplay
        // string without reformatting it. For Unknown with a null message, the string template
        // prints the literal text "null" after the colon.
        return when (error) {
            is ImportError.FileCorrupted ->
                "文件已损坏，无法导入"

            is ImportError.FileTooLarge ->
                "文件过大（${error.sizeDisplay}），最大允许 50KB"

            is ImportError.ChecksumMismatch ->
                "文件校验和验证失败，文件可能被篡改"

            is ImportError.FormatInvalid ->
                "文件格式无效或版本不兼容"

            is ImportError.AlreadyUsed ->
                "此文件已经使用过了"

            is ImportError.NotLoggedIn ->
                "请先登录"

            is ImportError.ExceedsStorageLimit ->
                "资源存储空间不足，无法导入"

            is ImportError.DatabaseError ->
                "数据库错误，请稍后重试"

            is ImportError.NetworkError ->
                "网络错误，请检查连接"

            is ImportError.Unknown ->
                "未知错误：${error.message}"
        }
    }

    /**
     * 获取礼包导入错误信息
     */
    fun getGiftImportErrorMessage(result: GiftImportResult): String {
        // Unlike the ImportError mapper, the limit here comes from the result itself. For example,
        // FileTooLarge(maxSize, actualSize) shows formatFileSize(actualSize) first and
        // formatFileSize(maxSize) as the allowed maximum.
        return when (result) {
            is GiftImportResult.FileTooLarge ->
                "文件过大（${FileValidator.formatFileSize(result.actualSize)}），最大允许 ${FileValidator.formatFileSize(result.maxSize)}"

            is GiftImportResult.ParseError ->
                "礼包文件损坏或格式错误"

            is GiftImportResult.ChecksumMismatch ->
                "礼包校验和验证失败"

            is GiftImportResult.FormatInvalid ->
                "礼包格式无效"

            is GiftImportResult.AlreadyUsed ->
                "此礼包已经使用过了"

            is GiftImportResult.NotLoggedIn ->
                "请先登录"

            is GiftImportResult.ExceedsStorageLimit ->
                "存储空间不足，无法接收礼包资源"

            is GiftImportResult.DatabaseError ->
                "数据库错误，请稍后重试"
        }
    }

    /**
     * 礼包导入结果
     */
    sealed class GiftImportResult {
        /**
         * The only variant with data: two Int sizes, both handed to FileValidator.formatFileSize
         * for display.
         */
        data class FileTooLarge(val maxSize: Int, val actualSize: Int) : GiftImportResult()
        /**
         * Data objects carry no details, so each of these cases maps to one unchanging message.
         */
        data object ParseError : GiftImportResult()
        data object ChecksumMismatch : GiftImportResult()
        data object FormatInvalid : GiftImportResult()
        data object AlreadyUsed : GiftImportResult()
        data object NotLoggedIn : GiftImportResult()
        data object ExceedsStorageLimit : GiftImportResult()
        data object DatabaseError : GiftImportResult()
    }
}

/*
 * Turns compressed report file bytes into an ImportResult on the IO dispatcher.
 * ReportFileSerializer decompresses and deserializes the bytes, then the code checks isValid and
 * compares a freshly computed checksum with the stored one. It returns at the first failed check.
 * Thrown exceptions are logged and become ParseError, so callers never see them.
 */
package com.dorlanor.domain.usecase.social

import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.util.serialization.ReportFileSerializer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * 导入战报用例
 *
 * 1. 解压并验证文件格式
 * 2. 校验和比对
 * 3. 返回解析结果
 */
class ImportReportUseCase @Inject constructor() {

    /**
     * This result type has the same shape as the card import result but is a separate type.
     */
    sealed class ImportResult {
        data class Success(val reportFile: ReportFile) : ImportResult()
        data class ParseError(val message: String) : ImportResult()
        data object FormatInvalid : ImportResult()
        data object ChecksumMismatch : ImportResult()
    }

    suspend operator fun invoke(data: ByteArray): ImportResult = withContext(Dispatchers.IO) {
        try {
            Timber.d("开始导入战报: size=${data.size}")

            // 反序列化并解压
            val reportFile = ReportFileSerializer.deserializeAndDecompress(data)

            // 验证格式
            if (!reportFile.isValid()) {
                Timber.w("战报文件格式无效")
                return@withContext ImportResult.FormatInvalid
            }

            // 校验和比对
            val calculatedChecksum = ReportFileSerializer.calculateChecksum(reportFile)
            // The stored checksum is only trusted after a freshly computed one matches it; any
            // difference rejects the report.
            if (calculatedChecksum != reportFile.checksum) {
                Timber.w("战报文件校验和不匹配: expected=${reportFile.checksum}, actual=$calculatedChecksum")
                return@withContext ImportResult.ChecksumMismatch
            }

            Timber.d("战报导入成功: battleId=${reportFile.battleId}")
            ImportResult.Success(reportFile)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "战报文件解析失败: 格式错误")
            ImportResult.ParseError(e.message ?: "格式错误")
        } catch (e: Exception) {
            Timber.e(e, "战报文件解析失败")
            // Any other failure also becomes ParseError, with a fallback text when the exception
            // has no message.
            ImportResult.ParseError(e.message ?: "未知错误")
        }
    }
}

/*
 * Turns raw card file bytes into an ImportResult on the IO dispatcher instead of throwing. The
 * checks run in a fixed order: deserialize with CardFileSerializer, then check isValid, then
 * recompute the checksum and compare it with the stored one. The first check that fails decides
 * the result. Exceptions from parsing are logged and become ParseError.
 */
package com.dorlanor.domain.usecase.social

import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.util.serialization.CardFileSerializer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * 导入名片用例
 *
 * 1. 验证文件格式
 * 2. 校验和比对
 * 3. 返回解析结果
 */
class ImportCardUseCase @Inject constructor() {

    /**
     * Callers branch on this sealed type; only Success and ParseError carry data.
     */
    sealed class ImportResult {
        data class Success(val cardFile: CardFile) : ImportResult()
        data class ParseError(val message: String) : ImportResult()
        data object FormatInvalid : ImportResult()
        data object ChecksumMismatch : ImportResult()
    }

    suspend operator fun invoke(data: ByteArray): ImportResult = withContext(Dispatchers.IO) {
        try {
            Timber.d("开始导入名片: size=${data.size}")

            // 反序列化
            val cardFile = CardFileSerializer.deserializeFromBytes(data)

            // 验证格式
            if (!cardFile.isValid()) {
                Timber.w("名片文件格式无效")
                return@withContext ImportResult.FormatInvalid
            }

            // 校验和比对
            val calculatedChecksum = CardFileSerializer.calculateChecksum(cardFile)
            // This check runs only after isValid passes, so a file that fails both checks reports
            // FormatInvalid.
            if (calculatedChecksum != cardFile.checksum) {
                Timber.w("名片文件校验和不匹配: expected=${cardFile.checksum}, actual=$calculatedChecksum")
                return@withContext ImportResult.ChecksumMismatch
            }

            Timber.d("名片导入成功: accountId=${cardFile.accountId}, territoryName=${cardFile.territoryName}")
            ImportResult.Success(cardFile)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "名片文件解析失败: 格式错误")
            // A null exception message falls back to fixed text, so ParseError always has a
            // string.
            ImportResult.ParseError(e.message ?: "格式错误")
        } catch (e: Exception) {
            Timber.e(e, "名片文件解析失败")
            ImportResult.ParseError(e.message ?: "未知错误")
        }
    }
}

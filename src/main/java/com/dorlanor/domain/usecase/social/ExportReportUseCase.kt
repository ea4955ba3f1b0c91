/*
 * Validates a ReportFile and returns its compressed serialized bytes on the IO dispatcher. The
 * class has no dependencies or state, so one instance can serve any number of calls.
 */
package com.dorlanor.domain.usecase.social

import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.util.serialization.ReportFileSerializer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 导出战报 UseCase
 *
 * 功能：
 * - 将战报数据导出为压缩数据
 */
class ExportReportUseCase @Inject constructor() {

    /**
     * 导出战报
     *
     * - 先验证战报数据，再压缩序列化
     *
     * @param reportFile 战报文件
     * @return 压缩后的战报数据
     */
    suspend operator fun invoke(reportFile: ReportFile): Result<ByteArray> = withContext(Dispatchers.IO) {
        try {
            Timber.d("开始导出战报: battleId=${reportFile.battleId}")

            // 1. 验证战报数据
            if (!reportFile.isValid()) {
                // An invalid report fails with IllegalArgumentException before serialization, so
                // nothing is compressed.
                return@withContext Result.failure(IllegalArgumentException("战报格式无效"))
            }

            // 2. 压缩序列化
            val compressedData = ReportFileSerializer.serializeAndCompress(reportFile)

            Timber.d("战报导出成功: size=${compressedData.size} bytes")
            Result.success(compressedData)

        } catch (e: Exception) {
            // Serializer exceptions are returned as Result.failure, and the battle id is logged
            // for tracing.
            Timber.e(e, "导出战报失败: battleId=${reportFile.battleId}")
            Result.failure(e)
        }
    }
}

/*
 * Converts a ReportFile to and from JSON text and gzip-compressed JSON bytes. Integrity is checked
 * with a CRC32 of the report's JSON taken with its checksum field emptied. calculateChecksum and
 * verifyIntegrity share that rule, so a report whose checksum came from calculateChecksum passes
 * verification as long as its other fields stay unchanged.
 */
package com.dorlanor.util.serialization

import com.dorlanor.domain.model.social.ReportFile
import com.dorlanor.util.compression.GzipCompressor
import com.dorlanor.util.crypto.HashCalculator

/**
 * 战报文件序列化工具类。
 */
object ReportFileSerializer {

    /**
     * 序列化为JSON字符串
     */
    fun serialize(report: ReportFile): String = JsonSerializer.json.encodeToString(ReportFile.serializer(), report)

    /**
     * 从JSON字符串反序列化
     */
    fun deserialize(jsonString: String): ReportFile = JsonSerializer.json.decodeFromString(ReportFile.serializer(), jsonString)

    /**
     * 序列化并压缩
     */
    fun serializeAndCompress(report: ReportFile): ByteArray {
        val jsonString = serialize(report)
        return GzipCompressor.compressString(jsonString)
    }

    /**
     * 解压并反序列化
     */
    fun deserializeAndDecompress(compressedData: ByteArray): ReportFile {
        val jsonString = GzipCompressor.decompressToString(compressedData)
        return deserialize(jsonString)
    }

    /**
     * 计算战报的校验和
     */
    fun calculateChecksum(report: ReportFile): String {
        val reportWithoutChecksum = report.copy(checksum = "")
        val jsonString = serialize(reportWithoutChecksum)
        return HashCalculator.crc32(jsonString)
    }

    /**
     * 验证战报完整性
     */
    fun verifyIntegrity(report: ReportFile): Boolean {
        val calculatedChecksum = calculateChecksum(report)
        // Letter case is ignored, so a stored checksum that differs only in case still matches.
        return calculatedChecksum.equals(report.checksum, ignoreCase = true)
    }
}

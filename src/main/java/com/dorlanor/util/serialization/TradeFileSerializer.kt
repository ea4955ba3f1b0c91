package com.dorlanor.util.serialization

import com.dorlanor.domain.model.social.TradeConfirm
import com.dorlanor.domain.model.social.TradeRequest
import com.dorlanor.util.compression.GzipCompressor
import com.dorlanor.util.crypto.HashCalculator
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.serialization.encodeToString

/**
 * 交易文件序列化器。
 *
 * 提供交易数据的序列化与反序列化功能，支持 Json 和压缩操作。
 */
object TradeFileSerializer {

    /**
     * 序列化交易请求为 Json 字符串。
     *
     * @param tradeRequest 交易请求数据模型。
     * @return Json 字符串。
     */
    fun serializeTradeRequest(tradeRequest: TradeRequest): String {
        val json = JsonSerializer.json
        return json.encodeToString<TradeRequest>(tradeRequest)
    }

    /**
     * 反序列化交易请求。
     *
     * @param jsonString Json 字符串。
     * @return [TradeRequest] 交易请求数据模型。
     */
    fun deserializeTradeRequest(jsonString: String): TradeRequest {
        val json = JsonSerializer.json
        return json.decodeFromString<TradeRequest>(jsonString)
    }

    /**
     * 序列化交易确认为 Json 字符串。
     *
     * @param tradeConfirm 交易确认数据模型。
     * @return Json 字符串。
     */
    fun serializeTradeConfirm(tradeConfirm: TradeConfirm): String {
        val json = JsonSerializer.json
        return json.encodeToString<TradeConfirm>(tradeConfirm)
    }

    /**
     * 反序列化交易确认。
     *
     * @param jsonString Json 字符串。
     * @return [TradeConfirm] 交易确认数据模型。
     */
    fun deserializeTradeConfirm(jsonString: String): TradeConfirm {
        val json = JsonSerializer.json
        return json.decodeFromString<TradeConfirm>(jsonString)
    }

    /**
     * 序列化交易请求并压缩为字节数组。
     *
     * @param tradeRequest 交易请求数据模型。
     * @return 压缩后的 Gzip 字节数组。
     */
    fun serializeAndCompress(tradeRequest: TradeRequest): ByteArray {
        val jsonString = serializeTradeRequest(tradeRequest)
        return GzipCompressor.compressString(jsonString)
    }

    /**
     * 序列化交易确认并压缩为字节数组。
     *
     * @param tradeConfirm 交易确认数据模型。
     * @return 压缩后的 Gzip 字节数组。
     */
    fun serializeAndCompress(tradeConfirm: TradeConfirm): ByteArray {
        val jsonString = serializeTradeConfirm(tradeConfirm)
        return GzipCompressor.compressString(jsonString)
    }

    /**
     * 解压缩并反序列化交易请求。
     *
     * @param compressedData 压缩后的 Gzip 字节数组。
     * @return [TradeRequest] 交易请求数据模型。
     */
    fun decompressAndDeserializeTradeRequest(compressedData: ByteArray): TradeRequest {
        val jsonString = GzipCompressor.decompressToString(compressedData)
        return deserializeTradeRequest(jsonString)
    }

    /**
     * 解压缩并反序列化交易确认。
     *
     * @param compressedData 压缩后的 Gzip 字节数组。
     * @return [TradeConfirm] 交易确认数据模型。
     */
    fun decompressAndDeserializeTradeConfirm(compressedData: ByteArray): TradeConfirm {
        val jsonString = GzipCompressor.decompressToString(compressedData)
        return deserializeTradeConfirm(jsonString)
    }

    /**
     * 创建交易请求并计算校验和。
     *
     * @param tradeId 交易 ID。
     * @param initiatorId 发起者 ID。
     * @param offer 提供物品。
     * @param request 请求物品。
     * @return 带校验和的 [TradeRequest]。
     */
    fun createTradeRequestWithChecksum(
        tradeId: String,
        initiatorId: String,
        offer: Map<String, Int>,
        request: Map<String, Int>
    ): TradeRequest {
        val timestamp = DateTimeFormatter.ISO_INSTANT.format(Instant.now())

        // 先创建临时对象计算校验和
        val tempRequest = TradeRequest(
            version = "1.0",
            type = "trade_request",
            tradeId = tradeId,
            initiatorId = initiatorId,
            createdAt = timestamp,
            offer = offer,
            request = request,
            checksum = "" // 临时空校验和
        )

        // 计算实际校验和
        val jsonWithoutChecksum = serializeTradeRequest(tempRequest)
        val checksum = HashCalculator.crc32(jsonWithoutChecksum)

        // 返回包含正确校验和的对象
        return tempRequest.copy(checksum = checksum)
    }

    /**
     * 创建交易确认并计算校验和。
     *
     * @param tradeId 交易 ID。
     * @param initiatorId 发起者 ID。
     * @param confirmorId 确认者 ID。
     * @param offer 提供物品。
     * @param request 请求物品。
     * @return 带校验和的 [TradeConfirm]。
     */
    fun createTradeConfirmWithChecksum(
        tradeId: String,
        initiatorId: String,
        confirmorId: String,
        offer: Map<String, Int>,
        request: Map<String, Int>
    ): TradeConfirm {
        val timestamp = DateTimeFormatter.ISO_INSTANT.format(Instant.now())

        // 先创建临时对象计算校验和
        val tempConfirm = TradeConfirm(
            version = "1.0",
            type = "confirm",
            tradeId = tradeId,
            initiatorId = initiatorId,
            confirmorId = confirmorId,
            confirmedAt = timestamp,
            offer = offer,
            request = request,
            initiatorChecksum = "", // 临时空校验和
            confirmorChecksum = ""  // 临时空校验和
        )

        // 计算实际校验和
        val jsonWithoutChecksums = serializeTradeConfirm(tempConfirm)
        val checksum = HashCalculator.crc32(jsonWithoutChecksums)

        // 返回包含正确校验和的对象
        return tempConfirm.copy(
            initiatorChecksum = checksum,
            confirmorChecksum = checksum
        )
    }

    /**
     * 验证交易请求的完整性。
     *
     * @param tradeRequest 包含校验和的交易请求。
     * @return 校验成功返回 true。
     */
    fun verifyIntegrity(tradeRequest: TradeRequest): Boolean {
        // 提取不包含校验和的原始数据
        val originalData = tradeRequest.copy(checksum = "")
        val jsonWithoutChecksum = serializeTradeRequest(originalData)

        // 验证CRC32校验和
        return HashCalculator.verifyCrc32(jsonWithoutChecksum, tradeRequest.checksum)
    }

    /**
     * 验证交易确认的完整性。
     *
     * @param tradeConfirm 包含校验和的交易确认。
     * @return 校验成功返回 true。
     */
    fun verifyIntegrity(tradeConfirm: TradeConfirm): Boolean {
        // 提取不包含校验和的原始数据
        val originalData = tradeConfirm.copy(initiatorChecksum = "", confirmorChecksum = "")
        val jsonWithoutChecksums = serializeTradeConfirm(originalData)

        // 验证CRC32校验和
        val initiatorValid = HashCalculator.verifyCrc32(jsonWithoutChecksums, tradeConfirm.initiatorChecksum)
        val confirmorValid = HashCalculator.verifyCrc32(jsonWithoutChecksums, tradeConfirm.confirmorChecksum)
        return initiatorValid && confirmorValid
    }
}

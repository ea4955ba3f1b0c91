/*
 * Converts a GiftFile to and from JSON text, gzip-compressed JSON bytes and the compact
 * pipe-delimited text of SmartStringSerializer. Its checksum is the CRC32 of the gift's JSON with
 * the checksum field emptied. That value is computed once when the gift is built and recomputed
 * the same way during verification. Byte input is decoded as Latin-1, and its prefix decides
 * between the compact parser and the gzip path.
 */
package com.dorlanor.util.serialization

import com.dorlanor.domain.model.social.GiftFile
import com.dorlanor.util.compression.GzipCompressor
import com.dorlanor.util.crypto.HashCalculator

/**
 * 礼包文件序列化工具类。
 */
object GiftFileSerializer {

    /**
     * 序列化为JSON字符串
     */
    fun serialize(gift: GiftFile): String = JsonSerializer.json.encodeToString(GiftFile.serializer(), gift)
    
    /**
     * 从JSON字符串反序列化
     */
    fun deserialize(jsonString: String): GiftFile {
        return JsonSerializer.json.decodeFromString(GiftFile.serializer(), jsonString)
    }
    
    /**
     * 序列化并压缩
     */
    fun serializeAndCompress(gift: GiftFile): ByteArray {
        val jsonString = serialize(gift)
        return GzipCompressor.compressString(jsonString)
    }
    
    /**
     * 解压并反序列化
     */
    fun decompressAndDeserialize(compressedData: ByteArray): GiftFile {
        val jsonString = GzipCompressor.decompressToString(compressedData)
        return deserialize(jsonString)
    }

    /**
     * 创建带校验和的礼包文件
     */
    fun createWithChecksum(id: String, resources: Map<String, Int>, createdAt: String): GiftFile {
        // Version and type are fixed values, and the checksum is blank so that the hash covers
        // only the other fields.
        val gift = GiftFile(version = "1.0", type = "gift", id = id, createdAt = createdAt, resources = resources, checksum = "")
        val jsonString = serialize(gift)
        val checksum = HashCalculator.crc32(jsonString)
        return gift.copy(checksum = checksum)
    }

    /**
     * 验证礼包完整性
     */
    fun verifyIntegrity(gift: GiftFile): Boolean {
        // Blanking the checksum reproduces the exact JSON hashed in createWithChecksum, which is
        // then compared with the stored value.
        val jsonString = serialize(gift.copy(checksum = ""))
        return HashCalculator.verifyCrc32(jsonString, gift.checksum)
    }
    
    /**
     * 序列化为紧凑字符串（使用智能序列化）
     */
    fun serializeToCompactString(gift: GiftFile): String {
        return SmartStringSerializer.serializeGift(gift)
    }
    
    /**
     * 从紧凑字符串反序列化
     */
    fun deserializeFromCompactString(data: String): GiftFile {
        return SmartStringSerializer.deserializeGift(data)
    }
    
    /**
     * 序列化为QR码字节流（紧凑格式 + ISO-8859-1编码）
     */
    fun serializeToCompactBytes(gift: GiftFile): ByteArray {
        val compactString = serializeToCompactString(gift)
        // The result is the compact text as single-byte Latin-1, which deserializeFromBytes reads
        // back with the same charset.
        return SmartStringSerializer.compressForQR(compactString)
    }
    
    /**
     * 从QR码字节流反序列化（智能识别格式）
     */
    fun deserializeFromBytes(bytes: ByteArray): GiftFile {
        val rawString = String(bytes, Charsets.ISO_8859_1)
        
        // Compact text starting with "1|C" or "1|I" also passes this check, and deserializeGift
        // then rejects it with IllegalArgumentException for its field count or type letter.
        return if (SmartStringSerializer.isCompactFormat(rawString)) {
            // 紧凑字符串格式
            SmartStringSerializer.deserializeGift(rawString)
        } else {
            // 传统压缩格式
            decompressAndDeserialize(bytes)
        }
    }
}

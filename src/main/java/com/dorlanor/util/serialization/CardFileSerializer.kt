/*
 * Converts a CardFile to and from three forms: JSON text, gzip-compressed JSON bytes, and the
 * compact pipe-delimited text built by SmartStringSerializer. The checksum is the CRC32 of the
 * card's JSON with the checksum field set to an empty string. Because of that, createWithChecksum,
 * calculateChecksum and verifyIntegrity all hash the same text for the same field values. Byte
 * input is read as Latin-1, and its prefix decides whether it goes to the compact parser or the
 * gzip-then-JSON path.
 */
package com.dorlanor.util.serialization

import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.util.compression.GzipCompressor
import com.dorlanor.util.crypto.HashCalculator

/**
 * 名片文件序列化工具类。
 */
object CardFileSerializer {
    
    /**
     * 将名片文件序列化为JSON字符串
     */
    fun serialize(card: CardFile): String {
        // Encoding settings come from the JsonSerializer.json instance that the gift and report
        // serializers also use.
        return JsonSerializer.json.encodeToString(CardFile.serializer(), card)
    }
    
    /**
     * 从JSON字符串反序列化名片文件
     */
    fun deserialize(jsonString: String): CardFile {
        return JsonSerializer.json.decodeFromString(CardFile.serializer(), jsonString)
    }
    
    /**
     * 将名片文件序列化并压缩为字节数组
     */
    fun serializeAndCompress(card: CardFile): ByteArray {
        // The JSON text is what gets compressed, so deserializeAndDecompress must unzip before it
        // parses.
        val jsonString = serialize(card)
        return GzipCompressor.compressString(jsonString)
    }
    
    /**
     * 从压缩字节数组中解压并反序列化名片文件
     */
    fun deserializeAndDecompress(compressedData: ByteArray): CardFile {
        val jsonString = GzipCompressor.decompressToString(compressedData)
        return deserialize(jsonString)
    }
    
    /**
     * 创建带校验和的名片
     */
    fun createWithChecksum(
        accountId: String,
        territoryName: String,
        level: Int,
        population: Int,
        resources: Map<String, Int>,
        createdAt: String
    ): CardFile {
        // The checksum starts empty, so the hash below covers exactly the text that
        // calculateChecksum rebuilds during verification.
        val card = CardFile(
            version = "1.0",
            type = "card",
            accountId = accountId,
            territoryName = territoryName,
            level = level,
            population = population,
            resources = resources,
            createdAt = createdAt,
            checksum = ""
        )
        
        // 序列化不带校验和的数据
        val dataToHash = serialize(card)
        val checksum = HashCalculator.crc32(dataToHash)
        
        // 返回带校验和的名片
        return card.copy(checksum = checksum)
    }
    
    /**
     * 计算名片的校验和
     */
    fun calculateChecksum(card: CardFile): String {
        // Blanking the stored checksum first makes the hashed JSON identical to the JSON that
        // createWithChecksum hashed.
        val cardWithoutChecksum = card.copy(checksum = "")
        val dataToHash = serialize(cardWithoutChecksum)
        return HashCalculator.crc32(dataToHash)
    }
    
    /**
     * 验证名片的完整性
     */
    fun verifyIntegrity(card: CardFile): Boolean {
        val calculatedChecksum = calculateChecksum(card)
        // The comparison ignores letter case, so a checksum that differs from the computed one
        // only in case still passes.
        return calculatedChecksum.equals(card.checksum, ignoreCase = true)
    }
    
    /**
     * 序列化为紧凑字符串（使用智能序列化）
     */
    fun serializeToCompactString(card: CardFile): String {
        return SmartStringSerializer.serializeCard(card)
    }
    
    /**
     * 从紧凑字符串反序列化
     */
    fun deserializeFromCompactString(data: String): CardFile {
        return SmartStringSerializer.deserializeCard(data)
    }
    
    /**
     * 序列化为QR码字节流（紧凑格式 + ISO-8859-1编码）
     */
    fun serializeToCompactBytes(card: CardFile): ByteArray {
        val compactString = serializeToCompactString(card)
        return SmartStringSerializer.compressForQR(compactString)
    }
    
    /**
     * 从QR码字节流反序列化（智能识别格式）
     */
    fun deserializeFromBytes(bytes: ByteArray): CardFile {
        // Latin-1 maps each byte to one character, so any byte array decodes without error, gzip
        // data included.
        val rawString = String(bytes, Charsets.ISO_8859_1)
        
        // Only text starting with a compact prefix such as "1|C" is parsed as compact text, and
        // everything else is treated as gzip-compressed JSON.
        return if (SmartStringSerializer.isCompactFormat(rawString)) {
            // 紧凑字符串格式
            SmartStringSerializer.deserializeCard(rawString)
        } else {
            // 传统压缩格式
            deserializeAndDecompress(bytes)
        }
    }
}

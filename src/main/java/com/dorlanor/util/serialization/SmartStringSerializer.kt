/*
 * Encodes cards and gifts as short pipe-delimited text for QR codes and parses that text back.
 * Each record starts with the version "1" and a type letter, followed by fixed-position fields.
 * Free-text fields are backslash-escaped, resources become comma-joined name-plus-number items,
 * and ISO-8601 times become epoch seconds. Parsing splits on unescaped pipes with splitFields,
 * checks the field count, version and type, then unescapes and converts each field. Failures are
 * logged and rethrown, while bad numbers and times fall back to defaults.
 */
package com.dorlanor.util.serialization

import com.dorlanor.domain.model.social.CardFile
import com.dorlanor.domain.model.social.GiftFile
import java.time.Instant
import timber.log.Timber

/**
 * 智能字符串序列化器
 * 为不同类型的数据提供紧凑编码
 */
object SmartStringSerializer {
    
    private const val VERSION = "1"
    private const val DELIMITER = "|"
    private const val ESCAPE = "\\"
    
    /**
     * 序列化名片为紧凑字符串
     * 格式：版本|类型|accountId|territoryName|level|population|资源|createdAt|checksum
     * 资源格式：food500,wood300
     */
    fun serializeCard(card: CardFile): String {
        // Resources {food=500, wood=300} become "food500,wood300". Names are written unescaped and
        // directly followed by their amount, so parsing relies on names being lowercase letters
        // followed by digits.
        try {
            // 资源表示：逗号分隔的 type+amount 项
            val resourceStr = card.resources.entries.joinToString(",") { (type, amount) ->
                "$type$amount"
            }
            
            // Field order must match the indices read in deserializeCard: 2 accountId, 3
            // territoryName, 4 level, 5 population, 6 resources, 7 createdAt, 8 checksum.
            val parts = listOf(
                VERSION,
                "C", // 类型标记：C=Card
                escapeString(card.accountId),
                escapeString(card.territoryName),
                card.level.toString(),
                card.population.toString(),
                resourceStr,
                toTimestamp(card.createdAt),
                card.checksum
            )
            
            val result = parts.joinToString(DELIMITER)
            
            Timber.d("名片序列化成功: 原始JSON~${card.toString().length}字节 -> 紧凑格式${result.length}字节")
            return result
            
        } catch (e: Exception) {
            Timber.e(e, "名片序列化失败")
            throw e
        }
    }
    
    /**
     * 从紧凑字符串反序列化名片
     */
    fun deserializeCard(data: String): CardFile {
        try {
            val parts = splitFields(data)

            // At least nine fields are required, and any fields beyond the ninth are ignored.
            if (parts.size < 9) {
                throw IllegalArgumentException("无效的名片数据格式：字段数量不足")
            }

            val version = parts[0]
            if (version != VERSION) {
                throw IllegalArgumentException("不支持的版本：$version")
            }

            val type = parts[1]
            if (type != "C") {
                throw IllegalArgumentException("无效的类型：$type，期望C")
            }

            // 解析资源
            val resources = if (parts[6].isBlank()) {
                emptyMap()
            } else {
                // Each item is searched for lowercase letters followed by digits, so "food500"
                // gives food to 500. An item without such a run is dropped, a repeated name keeps
                // its last amount, and digits too large for Int throw NumberFormatException.
                parts[6].split(",").mapNotNull { item ->
                    // 格式：food500
                    val match = Regex("([a-z]+)(\\d+)").find(item)
                    match?.groupValues?.let { groups ->
                        groups[1] to groups[2].toInt()
                    }
                }.toMap()
            }

            // The version "1" is restored as "1.0", the same string the JSON serializers write. A
            // non-numeric level falls back to 1 and a non-numeric population falls back to 0.
            val card = CardFile(
                version = "$version.0", // 添加版本号格式
                type = "card",
                accountId = unescapeString(parts[2]),
                territoryName = unescapeString(parts[3]),
                level = parts[4].toIntOrNull() ?: 1,
                population = parts[5].toIntOrNull() ?: 0,
                resources = resources,
                createdAt = fromTimestamp(parts[7]),
                checksum = parts[8]
            )

            Timber.d("名片反序列化成功: accountId=${card.accountId}")
            return card

        } catch (e: Exception) {
            Timber.e(e, "名片反序列化失败: data=${data.take(50)}...")
            throw e
        }
    }
    
    /**
     * 序列化礼包为紧凑字符串
     * 格式：版本|类型|id|createdAt|资源|checksum
     */
    fun serializeGift(gift: GiftFile): String {
        try {
            val resourceStr = gift.resources.entries.joinToString(",") { (type, amount) ->
                "$type$amount"
            }
            
            // Field order must match the indices read in deserializeGift: 2 id, 3 createdAt, 4
            // resources, 5 checksum.
            val parts = listOf(
                VERSION,
                "G", // 类型标记：G=Gift
                escapeString(gift.id),
                toTimestamp(gift.createdAt),
                resourceStr,
                gift.checksum
            )
            
            val result = parts.joinToString(DELIMITER)
            
            Timber.d("礼包序列化成功: 原始JSON~${gift.toString().length}字节 -> 紧凑格式${result.length}字节")
            return result
            
        } catch (e: Exception) {
            Timber.e(e, "礼包序列化失败")
            throw e
        }
    }
    
    /**
     * 从紧凑字符串反序列化礼包
     */
    fun deserializeGift(data: String): GiftFile {
        try {
            val parts = splitFields(data)
            
            // Gifts need at least six fields, and any beyond the sixth are ignored.
            if (parts.size < 6) {
                throw IllegalArgumentException("无效的礼包数据格式：字段数量不足")
            }
            
            val version = parts[0]
            if (version != VERSION) {
                throw IllegalArgumentException("不支持的版本：$version")
            }
            
            val type = parts[1]
            if (type != "G") {
                throw IllegalArgumentException("无效的类型：$type，期望G")
            }
            
            val resources = if (parts[4].isBlank()) {
                emptyMap()
            } else {
                parts[4].split(",").mapNotNull { item ->
                    val match = Regex("([a-z]+)(\\d+)").find(item)
                    match?.groupValues?.let { groups ->
                        groups[1] to groups[2].toInt()
                    }
                }.toMap()
            }
            
            val gift = GiftFile(
                version = "$version.0",
                type = "gift",
                id = unescapeString(parts[2]),
                createdAt = fromTimestamp(parts[3]),
                resources = resources,
                checksum = parts[5]
            )
            
            Timber.d("礼包反序列化成功: id=${gift.id}")
            return gift
            
        } catch (e: Exception) {
            Timber.e(e, "礼包反序列化失败: data=${data.take(50)}...")
            throw e
        }
    }
    
    /**
     * 将紧凑字符串编码为字节（用于QR码）
     * 使用ISO-8859-1编码，QR码可直接存储
     */
    fun compressForQR(data: String): ByteArray {
        // ISO-8859-1 = Latin-1，单字节编码
        return data.toByteArray(Charsets.ISO_8859_1)
    }
    
    /**
     * 从QR码数据还原字符串
     */
    fun decompressFromQR(bytes: ByteArray): String {
        // Decoding with the same single-byte charset as compressForQR returns the original text
        // for Latin-1 input. Characters outside Latin-1 were already replaced by '?' during
        // encoding.
        return String(bytes, Charsets.ISO_8859_1)
    }
    
    /**
     * 按分隔符拆分字段，跳过被转义的分隔符（字段保持转义形式）
     */
    private fun splitFields(data: String): List<String> {
        // For example, a\|b|c splits into "a\|b" and "c": a backslash copies itself and the next
        // character unchanged, and unescapeString later turns that first field into a|b.
        val parts = mutableListOf<String>()
        val current = StringBuilder()
        var i = 0
        while (i < data.length) {
            val c = data[i]
            // A backslash as the last character has nothing to escape and is kept as ordinary
            // text.
            if (c == '\\' && i + 1 < data.length) {
                current.append(c).append(data[i + 1])
                i += 2
                continue
            }
            if (c == '|') {
                parts.add(current.toString())
                current.setLength(0)
            } else {
                current.append(c)
            }
            i++
        }
        // The last field is added after the loop, so n unescaped pipes give n+1 fields, and empty
        // input gives one empty field.
        parts.add(current.toString())
        return parts
    }
    
    /**
     * 转义分隔符和转义字符
     */
    private fun escapeString(s: String): String {
        // Backslashes are doubled first, because escaping pipes first would then double the
        // backslashes added for them.
        return s.replace(ESCAPE, ESCAPE + ESCAPE)
            .replace(DELIMITER, ESCAPE + DELIMITER)
    }
    
    /**
     * 反转义
     */
    private fun unescapeString(s: String): String {
        // Turns escaped pipes back into pipes, then turns doubled backslashes back into single
        // ones.
        return s.replace(ESCAPE + DELIMITER, DELIMITER)
            .replace(ESCAPE + ESCAPE, ESCAPE)
    }
    
    /**
     * 时间戳编码为Unix时间戳
     */
    private fun toTimestamp(isoTimestamp: String): String {
        // Text that Instant.parse rejects is replaced by the current time, and any fractional
        // seconds are dropped by taking epochSecond.
        return try {
            val instant = Instant.parse(isoTimestamp)
            instant.epochSecond.toString()
        } catch (e: Exception) {
            Timber.w(e, "时间戳转换失败，使用当前时间")
            Instant.now().epochSecond.toString()
        }
    }
    
    /**
     * Unix时间戳解码为ISO格式
     */
    private fun fromTimestamp(timestamp: String): String {
        return try {
            // Non-numeric text falls back to the current epoch second. A value outside Instant's
            // range makes ofEpochSecond throw, and that case also yields the current time.
            val seconds = timestamp.toLongOrNull() ?: (System.currentTimeMillis() / 1000)
            Instant.ofEpochSecond(seconds).toString()
        } catch (e: Exception) {
            Timber.w(e, "时间戳转换失败，使用当前时间")
            Instant.now().toString()
        }
    }
    
    /**
     * 检查是否为紧凑格式
     */
    fun isCompactFormat(data: String): Boolean {
        // Only the version and type letter at the start are checked, and the rest of the text is
        // not validated here.
        return data.startsWith("$VERSION|C") || 
               data.startsWith("$VERSION|G") || 
               data.startsWith("$VERSION|I")
    }
    
    /**
     * 获取压缩统计信息
     */
    fun getCompressionRatio(originalSize: Int, compressedSize: Int): Double {
        // With 200 original and 50 compressed bytes this gives 100 * (1 - 0.25) = 75.0. A zero or
        // negative original size returns 0.0, and a compressed size larger than the original gives
        // a negative result.
        return if (originalSize > 0) {
            100 * (1 - compressedSize.toDouble() / originalSize)
        } else {
            0.0
        }
    }
}

/*
 * Encodes a GiftCode as JSON text and decodes it back, including from a code string that holds
 * base64 of UTF-8 JSON behind an optional "DF-" prefix.
 */
package com.dorlanor.util.serialization

import android.util.Base64
import com.dorlanor.domain.model.social.GiftCode

/**
 * 礼品码序列化工具类。
 */
object GiftCodeSerializer {
    
    /**
     * 将礼品码序列化为JSON字符串
     */
    fun serialize(giftCode: GiftCode): String {
        return JsonSerializer.json.encodeToString(GiftCode.serializer(), giftCode)
    }
    
    /**
     * 从JSON字符串反序列化礼品码
     */
    fun deserialize(jsonString: String): GiftCode {
        return JsonSerializer.json.decodeFromString(GiftCode.serializer(), jsonString)
    }
    
    /**
     * 从礼品码字符串反解析
     */
    fun fromGiftCodeString(giftCodeString: String): GiftCode {
        // 移除DF-前缀
        val base64Data = giftCodeString.removePrefix("DF-")
        // removePrefix leaves a string without "DF-" unchanged, and Base64.decode throws
        // IllegalArgumentException on malformed input.
        val jsonBytes = Base64.decode(base64Data, Base64.DEFAULT)
        val jsonString = String(jsonBytes, Charsets.UTF_8)
        return deserialize(jsonString)
    }
}

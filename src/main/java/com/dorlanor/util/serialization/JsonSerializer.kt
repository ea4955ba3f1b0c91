/*
 * Provides the one Json instance shared by the serializers, which ignores unknown keys and also
 * writes properties that hold default values.
 */
package com.dorlanor.util.serialization

import kotlinx.serialization.json.Json

/**
 * 社交文件（名片、礼包、礼品码、战报、交易）共用的 JSON 配置。
 */
object JsonSerializer {

    /**
     * 未知字段被忽略，以便读取较新版本写出的文件。
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}

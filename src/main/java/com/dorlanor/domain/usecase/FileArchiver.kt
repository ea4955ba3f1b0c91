/*
 * Reads and writes JSON archive files that carry a self-check hash. exportData encodes a value
 * into a JSON tree. If the root object has a signature key, it fills that key with the result of
 * computeSignature and writes the tree as pretty-printed UTF-8. readVerified parses a file and,
 * for such objects, recomputes the hash the same way and compares it with the stored one.
 * importData decodes the verified tree into T. Signing and checking both go through
 * computeSignature, so the on-disk layout never affects the hash, and errors come back as Result
 * failures after being logged.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.util.crypto.HashCalculator
import java.io.File
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import timber.log.Timber

/**
 * 备份与导出文件的读写工具。
 *
 * 写出的 JSON 带 "signature" 字段：把 signature 置空后的紧凑 JSON 的 SHA-256。读入时重新计算并比对，
 * 不一致说明文件已损坏或被修改。
 */
object FileArchiver {

    const val SIGNATURE_KEY = "signature"

    /**
     * Exposed as PublishedApi because the inline importData uses it as a default argument. Unknown
     * keys are skipped rather than failing decoding. encodeDefaults keeps a signature field that
     * is left at its default value in the tree, which the containsKey check in exportData depends
     * on.
     */
    @PublishedApi
    internal val fileJson = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }

    /**
     * 序列化 [data]，填入签名后写入 [outputFile]（父目录不存在时创建）。
     *
     * @return 写入的字节数
     */
    fun <T> exportData(data: T, serializer: SerializationStrategy<T>, outputFile: File): Result<Long> {
        return try {
            val element = fileJson.encodeToJsonElement(serializer, data)
            // Only a root object that already has the signature key gets signed. Arrays,
            // primitives and objects without the key are written unsigned. The hash can be taken
            // before the key is filled in because computeSignature blanks that key anyway.
            val signed = if (element is JsonObject && element.containsKey(SIGNATURE_KEY)) {
                JsonObject(element + (SIGNATURE_KEY to JsonPrimitive(computeSignature(element))))
            } else {
                element
            }
            // The result of mkdirs is ignored. If the directory still cannot be written, writeText
            // throws and the catch turns that into a failure.
            outputFile.parentFile?.mkdirs()
            outputFile.writeText(fileJson.encodeToString(JsonElement.serializer(), signed), Charsets.UTF_8)
            // The success value is the file's size on disk after writing, in bytes.
            Result.success(outputFile.length())
        } catch (e: Exception) {
            Timber.e(e, "写入文件失败: ${outputFile.path}")
            Result.failure(e)
        }
    }

    /**
     * The reified overload finds the serializer from T at the call site.
     */
    inline fun <reified T> exportData(data: T, outputFile: File): Result<Long> =
        exportData(data, serializer<T>(), outputFile)

    /**
     * 读取 [inputFile]，校验签名后解码为 [type]。[validate] 返回的警告写入日志。
     */
    inline fun <reified T : Any> importData(
        inputFile: File,
        @Suppress("UNUSED_PARAMETER") type: KClass<T>,
        json: Json = fileJson,
        validate: (T) -> List<String> = { emptyList() }
    ): Result<T> {
        // mapCatching turns decoding exceptions, and exceptions thrown by validate, into failures.
        // The type argument only fixes T for the caller and is never read.
        return readVerified(inputFile).mapCatching { element ->
            val data = json.decodeFromJsonElement(serializer<T>(), element)
            validate(data).forEach { Timber.w("导入警告: $it") }
            data
        }
    }

    /**
     * 读取并解析文件；带 signature 字段时校验签名。
     */
    fun readVerified(inputFile: File): Result<JsonElement> {
        return try {
            if (!inputFile.exists()) {
                return Result.failure(IllegalArgumentException("文件不存在: ${inputFile.name}"))
            }
            val element = fileJson.parseToJsonElement(inputFile.readText(Charsets.UTF_8))
            if (element is JsonObject && element.containsKey(SIGNATURE_KEY)) {
                // A signature value that is an object or array makes jsonPrimitive throw, and the
                // catch below returns that as a failure. The comparison ignores letter case, so a
                // stored digest written in the other case still matches.
                val expected = element[SIGNATURE_KEY]?.jsonPrimitive?.content.orEmpty()
                if (!computeSignature(element).equals(expected, ignoreCase = true)) {
                    return Result.failure(IllegalStateException("文件签名校验失败，文件可能已损坏或被修改"))
                }
            }
            Result.success(element)
        } catch (e: Exception) {
            Timber.e(e, "读取文件失败: ${inputFile.path}")
            Result.failure(e)
        }
    }

    /**
     * signature 置空后的紧凑 JSON 的 SHA-256。
     */
    private fun computeSignature(element: JsonObject): String {
        // The key is replaced with an empty string instead of removed, so it keeps its place in
        // the object's key order. The encoding uses the default compact Json rather than the
        // pretty-printing fileJson, so whitespace on disk never enters the hash.
        val unsigned = JsonObject(element + (SIGNATURE_KEY to JsonPrimitive("")))
        return HashCalculator.sha256(Json.encodeToString(JsonElement.serializer(), unsigned))
    }
}

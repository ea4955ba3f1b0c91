/*
 * Turns byte arrays into QR code bitmaps with ZXing, decoding each byte as one ISO-8859-1
 * character so that character counts equal byte counts. generateAuto sends input of at most 2900
 * bytes to generateSingle and longer input to generateMulti, which cuts the string into
 * 2900-character pieces and encodes each one in order. Both paths ask
 * calculateOptimalVersionAndSize for a QR version, taken from a fixed capacity table with a 10%
 * margin, and for a pixel size held between 5 and 10 pixels per module. Only generateSingle reads
 * and fills the shared LRU cache and its hit and miss counters, which clearCache resets and
 * getCacheStats reports.
 */
package com.dorlanor.util.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.util.LruCache
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.security.MessageDigest
import java.util.EnumMap
import kotlin.text.Charsets
import timber.log.Timber

/**
 * 二维码生成器
 *
 * 特点：
 * 1. 支持任意大小数据（通过自动分割）
 * 2. 动态版本计算，根据数据量自动选择最优版本
 * 3. 支持批量生成（一次调用生成多个二维码）
 *
 * 版本范围：Version 1-40（21x21到177x177模块）
 * 单个二维码最大容量：约2953字节（使用ISO-8859-1字符集）
 * 自动分割阈值：超过2900字节自动分割为多个二维码
 */
object QRCodeGenerator {

    // QR码版本配置
    private const val MAX_QR_VERSION = 40
    /**
     * Also the threshold that generateAuto and calculateRequiredQRCodeCount use to choose between
     * one code and several; it is compared with byte counts, which equal character counts under
     * ISO-8859-1.
     */
    private const val MAX_CHUNK_SIZE = 2900  // 单个二维码最大字节数（安全余量）
    private const val DEFAULT_SIZE = 400

    // 缓存配置
    private const val CACHE_SIZE = 20  // 缓存最近20个二维码
    /**
     * LruCache's default sizeOf counts each entry as 1, so this holds up to 20 bitmaps, keyed by
     * the SHA-256 of the data plus the pixel size.
     */
    private val qrCache = LruCache<String, Bitmap>(CACHE_SIZE)
    /**
     * These counters change only in generateSingle and clearCache, and getCacheStats derives the
     * hit rate from them.
     */
    private var cacheHits = 0
    private var cacheMisses = 0

    /**
     * 为数据生成二维码（单个，自动版本计算）
     *
     * @param data 要编码的数据
     * @param requestedSize 请求的尺寸（像素）
     * @return 生成的二维码Bitmap
     */
    fun generateSingle(data: ByteArray, requestedSize: Int = DEFAULT_SIZE): Bitmap {
        // 使用ISO-8859-1字符集，每个字节对应一个字符
        val dataString = String(data, Charsets.ISO_8859_1)
        // Equal to data.size, since ISO-8859-1 decodes every byte to exactly one character.
        val dataLength = dataString.length

        // 动态计算最优版本和尺寸
        val (version, optimalSize) = calculateOptimalVersionAndSize(dataLength, requestedSize)

        // 检查缓存
        val cacheKey = generateCacheKey(data, optimalSize)
        // The key uses the clamped size, not the requested one, so requests that clamp to the same
        // size share an entry; at version 40 (177 modules) a request of 400 gives 400/177 = 2 and
        // a request of 300 gives 1, and both become 885.
        qrCache.get(cacheKey)?.let { cachedBitmap ->
            if (!cachedBitmap.isRecycled) {
                cacheHits++
                Timber.d("二维码缓存命中: data=${dataLength}字节, version=${version}, cacheHits=$cacheHits, cacheMisses=$cacheMisses")
                // The cached instance itself is returned, so every caller with the same key
                // receives the same Bitmap object.
                return cachedBitmap
            }
        }
        // Reached on a miss or when the cached bitmap was recycled; in the second case the put
        // below overwrites that stale entry.
        cacheMisses++

        Timber.d("二维码生成: data=${dataLength}字节, version=$version, size=${optimalSize}px")

        // 生成二维码
        val writer = QRCodeWriter()
        // The version from the table is forced, low error correction gives the most capacity, and
        // the charset hint makes ZXing turn the characters back into the original bytes.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.QR_VERSION, version)
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
            put(EncodeHintType.CHARACTER_SET, "ISO-8859-1")  // 匹配编码字符集
        }

        val bitMatrix = writer.encode(
            dataString,
            BarcodeFormat.QR_CODE,
            optimalSize,
            optimalSize,
            hints
        )

        // ZXing scales the matrix to at least the requested width and height, and toBitmap maps
        // one cell to one pixel, so the bitmap is about optimalSize pixels square.
        val bitmap = bitMatrix.toBitmap()
        val moduleSize = optimalSize / bitMatrix.width
        Timber.d("二维码生成成功: data=${dataLength}字节 → 版本=$version, ${bitMatrix.width}x${bitMatrix.height}模块, 模块大小=${moduleSize}px")

        qrCache.put(cacheKey, bitmap)
        return bitmap
    }

    /**
     * 为大数据生成多个二维码（自动分割）
     *
     * @param data 要编码的数据
     * @param requestedSize 每个二维码的请求尺寸
     * @return 生成的二维码列表（按顺序分割和编号）
     */
    fun generateMulti(data: ByteArray, requestedSize: Int = DEFAULT_SIZE): List<Bitmap> {
        val dataString = String(data, Charsets.ISO_8859_1)
        val totalLength = dataString.length
        // chunked splits by characters, so 6000 bytes yield pieces of 2900, 2900 and 200, encoded
        // in that order.
        val chunks = dataString.chunked(MAX_CHUNK_SIZE)

        Timber.d("生成多二维码: 总数据=${totalLength}字符, 分割为${chunks.size}个二维码")

        val writer = QRCodeWriter()
        val bitmaps = mutableListOf<Bitmap>()

        chunks.forEachIndexed { index, chunk ->
            val seq = index + 1  // 序列号从1开始
            // Each piece gets its own version and size. A full 2900-character piece gives
            // safeLength 3190, which is above every table entry, so version 40; a shorter last
            // piece can get a smaller version.
            val (version, chunkOptimalSize) = calculateOptimalVersionAndSize(chunk.length, requestedSize)

            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                put(EncodeHintType.QR_VERSION, version)
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
                put(EncodeHintType.CHARACTER_SET, "ISO-8859-1")
            }

            // One writer is reused for every piece, and these results bypass the cache.
            val bitMatrix = writer.encode(
                chunk,  // 直接使用分片数据，不添加额外前缀
                BarcodeFormat.QR_CODE,
                chunkOptimalSize,
                chunkOptimalSize,
                hints
            )

            bitmaps.add(bitMatrix.toBitmap())

            val moduleSize = chunkOptimalSize / getModuleCount(version)
            Timber.d("二维码[$seq/${chunks.size}]: 数据=${chunk.length}字符 → 版本=$version, ${bitMatrix.width}x${bitMatrix.height}, 模块大小=${moduleSize}px")
        }

        return bitmaps
    }
    
    /**
     * 自动决策生成策略（单个 or 多个）
     */
    fun generateAuto(data: ByteArray, size: Int = DEFAULT_SIZE): List<Bitmap> {
        return if (data.size <= MAX_CHUNK_SIZE) {
            listOf(generateSingle(data, size))
        } else {
            generateMulti(data, size)
        }
    }

    /**
     * 计算编码数据所需的二维码数量（向上取整）
     */
    fun calculateRequiredQRCodeCount(data: ByteArray): Int {
        // Ceiling division: 5801 bytes gives (5801 + 2899) / 2900 = 3, the same count that chunked
        // produces in generateMulti.
        return if (data.size <= MAX_CHUNK_SIZE) {
            1
        } else {
            (data.size + MAX_CHUNK_SIZE - 1) / MAX_CHUNK_SIZE
        }
    }

    /**
     * 将BitMatrix转换为Bitmap
     */
    private fun BitMatrix.toBitmap(): Bitmap {
        val width = this.width
        val height = this.height
        // RGB_565 has no alpha channel. Each matrix cell sets one pixel, black where the bit is
        // set and white elsewhere.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (this[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * 计算数据的异或校验码
     */
    private fun calculateParity(data: String): Byte {
        // XOR of all character codes; since ISO-8859-1 codes stay within 0–255, toByte keeps the
        // full result.
        var parity = 0
        for (i in data.indices) {
            parity = parity xor data[i].code
        }
        return parity.toByte()
    }

    /**
     * 生成cacheKey
     */
    private fun generateCacheKey(data: ByteArray, size: Int): String {
        // A new MessageDigest is created per call. Each hash byte becomes two lowercase hex
        // digits, giving 64 characters before the _size suffix.
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(data)
        val hashStr = hash.joinToString("") { "%02x".format(it) }
        return "${hashStr}_$size"
    }

    /**
     * 清空缓存
     */
    fun clearCache() {
        // Resets the statistics along with the entries, so later hit rates count only lookups made
        // after this call.
        qrCache.evictAll()
        cacheHits = 0
        cacheMisses = 0
        Timber.d("二维码缓存已清空")
    }
    
    /**
     * 获取缓存统计信息
     */
    fun getCacheStats(): String {
        // With 3 hits and 1 miss this gives 75.00%; with no lookups yet it reports 0 instead of
        // dividing by zero.
        val hitRate = if (cacheHits + cacheMisses > 0) {
            (cacheHits.toFloat() / (cacheHits + cacheMisses)) * 100
        } else {
            0f
        }
        return String.format(
            "缓存命中率: %.2f%% (%d/%d), 缓存大小: %d/%d",
            hitRate, cacheHits, cacheHits + cacheMisses,
            qrCache.size(), CACHE_SIZE
        )
    }
    
    /**
     * 获取缓存大小
     */
    fun getCacheSize(): Int {
        return qrCache.size()
    }

    /**
     * 分析数据并给出详细信息（用于调试）
     */
    fun analyzeQRCode(data: ByteArray): String {
        val dataString = String(data, Charsets.ISO_8859_1)
        val dataLength = dataString.length
        // Passing 0 selects auto mode, so the size is moduleCount × 7 and the module size computed
        // below comes out as 7.
        val (version, optimalSize) = calculateOptimalVersionAndSize(dataLength, 0)
        val moduleCount = getModuleCount(version)
        val moduleSize = optimalSize / moduleCount
        val maxCapacity = getCapacity(version)

        return """
            二维码数据分析：
            - 原始数据大小: ${data.size} 字节
            - 字符串长度: $dataLength 字符
            - 最优QR版本: $version
            - 模块数: ${moduleCount}x${moduleCount}
            - 像素尺寸: ${optimalSize}x$optimalSize
            - 模块大小: ${moduleSize}px/模块
            - 版本容量: $maxCapacity 字节
            - 容量使用: ${String.format("%.1f", dataLength * 100.0 / maxCapacity)}%

            评估:
            ${when {
                moduleSize >= 5 && moduleSize <= 10 -> "✅ 模块大小适中，扫描体验良好"
                moduleSize < 5 -> "⚠️ 模块过小，可能影响扫描识别率"
                else -> "⚠️ 模块过大，可以减小尺寸节省空间"
            }}
        """.trimIndent()
    }


    // ========== 内部辅助函数 ==========

    /**
     * 计算最优版本和尺寸
     * - 根据数据量计算刚好放下的QR版本
     * - 根据模块大小优化尺寸（避免过大或过小）
     *
     * @param dataLength 数据字符串长度
     * @param requestedSize 用户请求的尺寸（0表示自动）
     * @return Pair<版本号, 最优尺寸>
     */
    private fun calculateOptimalVersionAndSize(dataLength: Int, requestedSize: Int): Pair<Int, Int> {
        // 根据数据长度计算刚好放下的QR版本
        val version = estimateQRVersion(dataLength)
        val moduleCount = getModuleCount(version)

        // 根据请求尺寸或默认计算模块大小
        val targetSize = if (requestedSize <= 0) {
            // 自动模式：使用中等模块大小（7px/模块 - 平衡空间和扫描体验）
            moduleCount * TARGET_MODULE_SIZE
        } else {
            requestedSize
        }

        // 计算实际模块大小并调整到范围内
        val actualModuleSize = targetSize / moduleCount
        // For 100 bytes, version 6 has 41 modules. A request of 400 gives 400/41 = 9, which is in
        // range, so 400 is kept. Auto mode gives 41 × 7 = 287. The integer division rounds down
        // before the bounds are checked.
        val optimalSize = when {
            actualModuleSize < MIN_MODULE_SIZE -> moduleCount * MIN_MODULE_SIZE
            actualModuleSize > MAX_MODULE_SIZE -> moduleCount * MAX_MODULE_SIZE
            else -> targetSize
        }

        return Pair(version, optimalSize)
    }

    /**
     * 根据数据长度快速估算QR版本（确保不超过容量）
     *
     * @param dataLength 数据字符串长度
     * @return QR版本号（1-40）
     */
    private fun estimateQRVersion(dataLength: Int): Int {
        // 版本容量表（使用ISO-8859-1字符集，L纠错级别）
        val versionCapacity = listOf(17, 32, 53, 78, 106, 134, 154, 192, 230, 271, 321, 367, 425, 458, 520, 586, 644, 718, 792, 858, 929, 1003, 1091, 1171, 1273, 1367, 1465, 1528, 1628, 1732, 1840, 1952, 2068, 2188, 2303, 2431, 2563, 2699, 2809, 2953)

        // 考虑编码开销和校验数据，添加10%安全余量
        val safeLength = (dataLength * 1.1).toInt()

        // 找到刚好放得下的最小版本
        val fallbackSize = versionCapacity.size
        // Returns the first version whose capacity covers safeLength. For 100 bytes, safeLength is
        // 110, and the first entry of at least 110 is 134 at index 5, so version 6.
        for (v in 0 until fallbackSize) {
            if (safeLength <= versionCapacity[v]) {
                return v + 1
            }
        }

        // 如果超过最大容量，返回最大版本（但应该在调用前检查）
        return 40
    }

    /**
     * 获取指定版本的最大容量（字节数）
     */
    private fun getCapacity(version: Int): Int {
        val versionCapacity = listOf(17, 32, 53, 78, 106, 134, 154, 192, 230, 271, 321, 367, 425, 458, 520, 586, 644, 718, 792, 858, 929, 1003, 1091, 1171, 1273, 1367, 1465, 1528, 1628, 1732, 1840, 1952, 2068, 2188, 2303, 2431, 2563, 2699, 2809, 2953)
        // Versions outside 1..40 fall back to the version-40 capacity.
        return if (version in 1..40) versionCapacity[version - 1] else 2953
    }

    /**
     * 获取模块数
     */
    private fun getModuleCount(version: Int): Int {
        // Each version adds 4 modules per side: version 1 has 21 and version 40 has 177.
        return 21 + (version - 1) * 4
    }

    // ========== 常量定义 ==========

    // 推荐的模块像素大小（平衡扫描体验和空间）
    private const val TARGET_MODULE_SIZE = 7   // 目标：7px/模块
    /**
     * These bounds are applied to the integer module size that calculateOptimalVersionAndSize
     * computes; a size outside them is replaced by moduleCount times the bound.
     */
    private const val MIN_MODULE_SIZE = 5
    private const val MAX_MODULE_SIZE = 10
}

/*
 * Decodes a single QR code from an Android Bitmap with ZXing and wraps the outcome in ScanResult.
 * MultiQRCodeScanner builds on scanSingle: it collects text from several codes and joins it once
 * an expected count is reached. It keeps its chunks and count between calls, so callers set the
 * count, feed bitmaps, and call reset() before starting a new set.
 */
package com.dorlanor.util.qr

import android.graphics.Bitmap

import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * 二维码扫描工具
 */
object QRCodeScanner {
    
    /**
     * 使用ZXing从Bitmap扫描二维码
     */
    fun scanSingle(bitmap: Bitmap): ScanResult {
        return try {
            val reader = QRCodeReader()
            val width = bitmap.width
            val height = bitmap.height
            // Pixels come back as packed ARGB ints, the form RGBLuminanceSource expects, so the
            // width and height passed with them must match the array.
            val pixels = getIntArray(bitmap)
            
            val source: LuminanceSource = RGBLuminanceSource(width, height, pixels)
            // HybridBinarizer turns the luminance into black and white before the reader searches
            // for the code.
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            
            val result = reader.decode(binaryBitmap)
            ScanResult.Success(result.text)
        } catch (e: ReaderException) {
            // ZXing reports no code, a bad checksum or a bad format as ReaderException subclasses,
            // and all of them map to this one fixed message.
            ScanResult.Error("无法识别二维码")
        } catch (e: Exception) {
            // Any other exception is reported with its message, which shows as null when the
            // exception has none.
            ScanResult.Error("扫描失败: ${e.message}")
        }
    }
    
    /**
     * 将QR码文本内容转换为字节数组
     */
    fun decodeToBytes(encodedData: String): ByteArray {
        // QR码内容使用ISO-8859-1编码
        return encodedData.toByteArray(Charsets.ISO_8859_1)
    }
    
    private fun getIntArray(bitmap: Bitmap): IntArray {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels
    }
    
    /**
     * 多段QR码合并器
     */
    class MultiQRCodeScanner {
        /**
         * Chunks are keyed by scan position starting at 1, so assembleChunks can rebuild them in
         * that order.
         */
        private val collectedChunks = mutableMapOf<Int, String>()
        /**
         * Zero means no count has been set, which keeps scanQRCode from ever returning Complete.
         */
        private var totalCount = 0
        private var expectedParity: Byte? = null
        
        fun scanQRCode(bitmap: Bitmap): MultiScanResult {
            val result = scanSingle(bitmap)
            return when (result) {
                is ScanResult.Success -> {
                    // 按扫描顺序编号保存
                    if (result.data !in collectedChunks.values) {
                        collectedChunks[collectedChunks.size + 1] = result.data
                    }
                    // Keys run 1..size in scan order; a code already collected is not stored
                    // again and does not count toward the total.
                    val size = collectedChunks.size
                    
                    // With setExpectedCount(3), the third distinct code gives size 3 and returns
                    // Complete. State is not cleared, so later scans return Complete again until
                    // reset().
                    if (totalCount > 0 && size >= totalCount) {
                        MultiScanResult.Complete(assembleChunks())
                    } else {
                        MultiScanResult.Progress(size, totalCount)
                    }
                }
                is ScanResult.Error -> {
                    MultiScanResult.Error(result.message)
                }
            }
        }
        
        fun setExpectedCount(count: Int) {
            this.totalCount = count
        }
        
        private fun assembleChunks(): String {
            val orderedChunks = (1..collectedChunks.size)
                .mapNotNull { collectedChunks[it] }
            return orderedChunks.joinToString("")
        }
        
        fun reset() {
            collectedChunks.clear()
            totalCount = 0
            expectedParity = null
        }
        
        sealed class MultiScanResult {
            data class Progress(val current: Int, val total: Int) : MultiScanResult()
            data class Complete(val data: String) : MultiScanResult()
            data class Error(val message: String) : MultiScanResult()
        }
    }
    
    /**
     * 单帧扫描结果
     */
    sealed class ScanResult {
        data class Success(val data: String) : ScanResult()
        data class Error(val message: String) : ScanResult()
    }
}

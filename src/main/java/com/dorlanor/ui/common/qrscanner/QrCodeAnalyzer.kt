package com.dorlanor.ui.common.qrscanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * 基于 ZXing 的二维码/条形码分析器。
 *
 * 配合 CameraX [ImageAnalysis] 使用：
 * ```kotlin
 * imageAnalyzer.setAnalyzer(cameraExecutor, QrCodeAnalyzer { rawValue -> /* 处理结果 */ })
 * ```
 *
 * @param onQrCodeDetected 检测到码时的回调（在分析线程执行，注意线程安全）
 */
internal class QrCodeAnalyzer(
    private val onQrCodeDetected: (String) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * One reader is reused for every frame rather than built per call.
     */
    private val reader = MultiFormatReader()

    override fun analyze(image: ImageProxy) {
        try {
            // Plane 0 holds luminance in YUV_420_888, which is all the decoder reads.
            val buffer = image.planes[0].buffer
            val bytes = buffer.toByteArray()
            // This is a full-frame crop with no mirroring. The data width is taken as the plane's
            // row stride, so any padding at the end of each row is skipped.
            val source = PlanarYUVLuminanceSource(
                bytes, image.planes[0].rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                // Fires for every frame that decodes, so the same code can be reported many times.
                val result = reader.decode(bitmap)
                onQrCodeDetected(result.text)
            } catch (_: ReaderException) {
                // 当前帧未检测到码，正常跳过
            }
        } catch (e: Exception) {
            Timber.e(e, "二维码分析失败")
        } finally {
            image.close()   // 务必关闭，否则 CameraX 会停止提供帧
        }
    }

    private fun ByteBuffer.toByteArray(): ByteArray {
        // Rewind so the copy starts at position 0, making remaining() the full plane size.
        rewind()
        return ByteArray(remaining()).also { get(it) }
    }
}

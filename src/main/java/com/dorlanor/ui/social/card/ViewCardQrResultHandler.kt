/*
 * Handles scanned QR text. It hides the scanner, turns the text into bytes and passes them to
 * CardViewModel.importCard, and it logs errors instead of throwing them.
 */
package com.dorlanor.ui.social.card

import androidx.compose.runtime.MutableState
import timber.log.Timber
import java.util.Base64

internal class ViewCardQrResultHandler(
    private val viewModel: CardViewModel,
    private val showQrScanner: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(qrData: String) {
        // The scanner is hidden first, so it stays closed even when decoding or import fails.
        showQrScanner.value = false
        
        // 将二维码内容转换为ByteArray并处理
        try {
            // 二维码数据可能是Base64编码的卡片
            val qrBytes = if (isValidBase64(qrData)) {
                // The basic decoder throws IllegalArgumentException on bad input, and the catch
                // below handles it.
                Base64.getDecoder().decode(qrData)
            } else {
                // 如果不是Base64，按UTF-8转为字节数组
                qrData.toByteArray()
            }
            
            Timber.d("二维码数据解析成功: size=${qrBytes.size}")
            
            viewModel.importCard(qrBytes)
        } catch (e: Exception) {
            Timber.e(e, "二维码数据处理失败")
        }
    }
}

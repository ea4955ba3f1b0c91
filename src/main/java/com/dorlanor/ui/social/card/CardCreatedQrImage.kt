/*
 * Builds an ImageView for a Context that shows the first bitmap of the given QR code list.
 */
package com.dorlanor.ui.social.card

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

internal class CardCreatedQrImage(
    private val qrCodes: List<Bitmap>
) : (Context) -> ImageView {

    override fun invoke(context: Context): ImageView {
        // qrCodes must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        return ImageView(context).apply {
            // 在视图创建时显示第一张二维码
            setImageBitmap(qrCodes.first())
        }
    }
}

/*
 * Renders a QR code as an ARGB bitmap. ZXing encodes the content into a bit matrix of the
 * requested size. Each cell then becomes the foreground or background colour, and an optional logo
 * is painted over the centre last.
 */
package com.caldatra.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** QR code bitmaps (ZXing): chosen colours, optional logo drawn in the middle fifth. */
object CodeCreator {

    fun createQRCode(
        content: String, widthPix: Int, heightPix: Int,
        foregroundColor: String, backgroundColor: String, logo: Bitmap?
    ): Bitmap {
        // Level H error correction lets the code still scan while the centred logo covers part of
        // it; margin 1 keeps a one-module quiet border.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
        val fore = Color.parseColor(foregroundColor)
        val back = Color.parseColor(backgroundColor)
        val pixels = IntArray(widthPix * heightPix)
        for (y in 0 until heightPix) {
            for (x in 0 until widthPix) {
                pixels[y * widthPix + x] = if (matrix[x, y]) fore else back
            }
        }
        // The copy is mutable, which the Canvas below needs in order to draw the logo onto it.
        val bitmap = Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.ARGB_8888)
            .copy(Bitmap.Config.ARGB_8888, true)
        if (logo != null) {
            // The logo box is a fifth of each side, centred: 500x500 gives a 100x100 box at (200,
            // 200), and the logo is stretched to fill it.
            val w = widthPix / 5
            val h = heightPix / 5
            val left = (widthPix - w) / 2
            val top = (heightPix - h) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + w, top + h), null)
        }
        return bitmap
    }
}

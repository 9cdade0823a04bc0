package com.caldatra.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.litepal.LitePalApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** The picture tools' picture store: a picture kept by name in the app's files, and scaling to a size. */
object BitmapUtils {

    private fun file(name: String) = File(LitePalApplication.getContext().filesDir, name)

    /** The picture kept under name, or null when none is kept. */
    @JvmStatic
    fun getBitmapFromLocal(name: String): Bitmap? {
        val f = file(name)
        return if (f.exists()) BitmapFactory.decodeFile(f.absolutePath) else null
    }

    /** The picture scaled so that its longer side is at most max pixels. */
    @JvmStatic
    fun startActionCrop(bitmap: Bitmap, max: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= max) return bitmap
        val f = max.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * f), Math.round(bitmap.height * f), true)
    }

    /** Keeps the picture under name (JPEG). */
    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap) {
        try {
            FileOutputStream(file(name)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

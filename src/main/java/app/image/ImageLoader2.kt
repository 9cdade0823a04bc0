package app.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.litepal.LitePalApplication

/**
 * Image loading through Glide with one set of default options.
 */
class ImageLoader2 private constructor() {
    private var options = RequestOptions()

    /** Sets the defaults every load uses: all sizes cached on disk. Called once by the application. */
    fun configure() {
        options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    companion object {
        val instance = ImageLoader2()

        /** Loads url into imageView, showing placeholder while loading and when it fails. */
        @JvmStatic
        fun loadImage(context: Context, url: String?, placeholder: Int, imageView: ImageView) {
            Glide.with(context).load(url)
                .apply(instance.options)
                .placeholder(placeholder).error(placeholder)
                .into(imageView)
        }

        /** Shows bitmap in imageView blurred by a box of the given radius (0: as it is). */
        fun loadTransformed(context: Context, imageView: ImageView, bitmap: Bitmap, radius: Int) {
            val w = bitmap.width
            val h = bitmap.height
            val src = IntArray(w * h)
            bitmap.getPixels(src, 0, w, 0, 0, w, h)
            val out = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                var a = 0L; var r = 0L; var g = 0L; var b = 0L; var n = 0
                for (yy in maxOf(0, y - radius)..minOf(h - 1, y + radius)) for (xx in maxOf(0, x - radius)..minOf(w - 1, x + radius)) {
                    val p = src[yy * w + xx]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                }
                out[y * w + x] = ((a / n).toInt() shl 24) or ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt()
            }
            imageView.setImageBitmap(Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888))
        }

        /** Frees Glide's memory cache (bitmaps of screens that are gone). */
        fun clearMemory() {
            Glide.get(LitePalApplication.getContext()).clearMemory()
        }
    }
}

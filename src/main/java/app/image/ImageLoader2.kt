package app.image

import android.content.Context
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

        /** Frees Glide's memory cache (bitmaps of screens that are gone). */
        fun clearMemory() {
            Glide.get(LitePalApplication.getContext()).clearMemory()
        }
    }
}

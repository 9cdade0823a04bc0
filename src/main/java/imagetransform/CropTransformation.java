/*
 * Produces a pencil-sketch style grey image for Glide. transform first computes each pixel's luma,
 * then asks blurInverted for a box blur of the inverted luma, then combines the two by colour
 * dodge into a bitmap taken from Glide's pool at the source's size, keeping each source pixel's
 * alpha. The cache key, equals and hashCode all rest on the single fixed ID, so any two instances
 * count as the same transformation.
 */
package imagetransform;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation of the sketch tool: a pencil drawing of the picture (grey, its blurred negative
 * laid over it with colour dodge, so flat areas turn white and edges stay dark).
 */
public class CropTransformation extends BitmapTransformation {
    /**
     * Feeds both the disk cache key and hashCode; changing it means cached sketches made with the
     * old ID are no longer found.
     */
    private static final String ID = "imagetransform.CropTransformation.sketch";
    /**
     * Half-width of the blur window: a radius of 3 averages up to a 7 by 7 block, that is 49
     * pixels.
     */
    private static final int RADIUS = 3;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] px = new int[w * h];
        toTransform.getPixels(px, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Standard luma weights; the result stays within 0..255 and alpha is ignored here.
            grey[i] = (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c));
        }
        int[] blurred = blurInverted(grey, w, h);
        int[] out = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int b = blurred[i];
            // Colour dodge: luma 100 with blurred value 100 gives 100 * 255 / 155 = 164, while a
            // flat area (luma g, blurred 255 - g) gives 255, which is white. A blurred value of
            // 255 is caught first because it would divide by zero.
            int v = b >= 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - b));
            out[i] = Color.argb(Color.alpha(px[i]), v, v, v);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    /** Box blur of 255 - grey. */
    private static int[] blurInverted(int[] grey, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                // The window is clipped at the borders, so a corner pixel averages only 4 by 4 =
                // 16 pixels; n counts them so the mean stays correct.
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(h - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(w - 1, x + RADIUS); xx++) {
                        sum += 255 - grey[yy * w + xx];
                        n++;
                    }
                }
                out[y * w + x] = sum / n;
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, which matches the shared ID and lets Glide reuse results.
        return o instanceof CropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}

/*
 * Makes mirrored copies of a bitmap by drawing the source through a flipping matrix onto a new
 * bitmap of the same size and config. The canvas, matrix and last result are static and shared by
 * all three methods, so each call overwrites the previous matrix and result. Null input returns
 * null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapFlipper {
    public static Canvas canvas = new Canvas();
    public static Matrix matrix = new Matrix();
    public static Bitmap result;

    // 180度旋转
    public static Bitmap rotate180(Bitmap src) {
        if (src == null)
            return null;

        result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src
                .getConfig());
        canvas.setBitmap(result);
        // Scaling by -1 on both axes sends pixels to negative coordinates. The post-translation
        // moves them back inside the bitmap, so x=0 lands at the width. Without it nothing would
        // be drawn onto the result.
        matrix.setScale(-1, -1);
        matrix.postTranslate(src.getWidth(), src.getHeight());
        canvas.drawBitmap(src, matrix, null);
        return result;
    }

    // 水平翻转
    public static Bitmap flipHorizontal(Bitmap src) {
        if (src == null)
            return null;

        result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src
                .getConfig());
        canvas.setBitmap(result);
        // Only X is mirrored, so only the width is added back.
        matrix.setScale(-1, 1);
        matrix.postTranslate(src.getWidth(), 0);
        canvas.drawBitmap(src, matrix, null);
        return result;
    }

    // 垂直翻转
    public static Bitmap flipVertical(Bitmap src) {
        if (src == null)
            return null;

        result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src
                .getConfig());
        canvas.setBitmap(result);
        // Only Y is mirrored, so only the height is added back.
        matrix.setScale(1, -1);
        matrix.postTranslate(0, src.getHeight());
        canvas.drawBitmap(src, matrix, null);
        return result;
    }
}

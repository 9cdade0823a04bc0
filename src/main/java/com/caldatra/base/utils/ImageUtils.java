/*
 * Helpers for photos and picture effects. getBitmapDegree reads the EXIF rotation, which
 * rotateBitmapByDegree can then apply. getTextBitmap builds on getBlockBitmap: the mean colour of
 * each block colours one character of the text.
 */
package com.caldatra.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.IOException;

/** Picture helpers: orientation, rotation, block (pixel) and text rendering. */
public class ImageUtils {
    /** The rotation stored in the picture's EXIF orientation: 0, 90, 180 or 270. */
    public static int getBitmapDegree(String path) {
        // An unreadable file and a missing tag both give 0, and so do flipped or transposed
        // orientations, which fall to default.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns the same bitmap for 0 or null, otherwise a new filtered copy; at 90 or 270 the width
     * and height swap.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (degree == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture as squares of blockSize pixels, each filled with the mean colour of its pixels. */
    public static Bitmap getBlockBitmap(Bitmap src, int blockSize) {
        // Sizes below 1 become 1, so the block loops always advance.
        int size = Math.max(blockSize, 1);
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int by = 0; by < h; by += size) {
            for (int bx = 0; bx < w; bx += size) {
                // Edge blocks are clipped: a 10-pixel-wide picture with size 4 gives blocks 4, 4
                // and 2 wide.
                int ye = Math.min(by + size, h), xe = Math.min(bx + size, w);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = by; y < ye; y++) {
                    for (int x = bx; x < xe; x++) {
                        int p = pixels[y * w + x];
                        // The unsigned shift keeps alpha in 0..255; a signed shift would turn an
                        // opaque 0xFF alpha into -1.
                        a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                    }
                }
                // Every block has at least one pixel, so n is never 0; integer division truncates,
                // so channel values 0 and 255 average to 127.
                int n = (ye - by) * (xe - bx);
                int mean = Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
                for (int y = by; y < ye; y++) {
                    for (int x = bx; x < xe; x++) pixels[y * w + x] = mean;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** The picture drawn with the characters of text, one per blockSize square, on background colour. */
    public static Bitmap getTextBitmap(Bitmap src, int color, String text, int blockSize) {
        int size = Math.max(blockSize, 1);
        // Only the top-left pixel of each block is read later, and it holds that block's mean
        // colour.
        Bitmap blocks = getBlockBitmap(src, size);
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        // Null or empty text falls back to "#".
        String chars = text == null || text.isEmpty() ? "#" : text;
        int i = 0;
        for (int y = 0; y < out.getHeight(); y += size) {
            for (int x = 0; x < out.getWidth(); x += size) {
                paint.setColor(blocks.getPixel(x, y));
                // Characters cycle in row order across rows: with "AB" and three blocks per row,
                // the rows read A B A, then B A B. The baseline sits at the bottom of each block.
                canvas.drawText(chars, i % chars.length(), i % chars.length() + 1, x, y + size, paint);
                i++;
            }
        }
        return out;
    }
}

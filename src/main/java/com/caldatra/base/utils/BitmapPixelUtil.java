package com.caldatra.base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/** Pixel work for the hidden-picture tool. */
public class BitmapPixelUtil {
    /** Reports how far makeHideImage has got, from 0 to 1. */
    public interface ProgressListener {
        void onProgress(float progress);
    }

    /** bitmap scaled to width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A half-transparent grey picture that shows bg on a white background and under on a black one.
     * bg's grey is lifted into 0.5..1 and under's pressed into 0..0.5; a pixel of grey g and alpha a
     * shows g*a + (1-a) on white and g*a on black, so a = 1 - top + bottom and g = bottom / a.
     */
    public static Bitmap makeHideImage(Bitmap bg, Bitmap under, ProgressListener listener) {
        int w = Math.min(bg.getWidth(), under.getWidth());
        int h = Math.min(bg.getHeight(), under.getHeight());
        int[] top = new int[w * h];
        int[] bottom = new int[w * h];
        bg.getPixels(top, 0, w, 0, 0, w, h);
        under.getPixels(bottom, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float t = 0.5f + grey(top[i]) / 2f;
                float b = grey(bottom[i]) / 2f;
                float a = 1f - t + b;
                int g = a <= 0f ? 0 : Math.round(Math.min(1f, b / a) * 255f);
                out[i] = Color.argb(Math.round(a * 255f), g, g, g);
            }
            if (listener != null) listener.onProgress((y + 1f) / h);
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static float grey(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }
}

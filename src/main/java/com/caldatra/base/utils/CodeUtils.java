package com.caldatra.base.utils;

import android.graphics.Bitmap;

/** Black-on-white QR code of the given size, with an optional logo in the middle. */
public class CodeUtils {

    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        return CodeCreator.INSTANCE.createQRCode(text, w, h, "#FF000000", "#FFFFFFFF", logo);
    }
}

package com.caldatra.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /** Writes bmp as PNG to dir/name (dir made if missing); returns the file's path, null if writing failed. */
    public static String SaveImage(Bitmap bmp, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Starts cropping the picture at path to the aspect ratio x:y; the result (UCrop.REQUEST_CROP) holds a copy in the cache. */
    public static void startUCrop(Activity activity, String path, float x, float y) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop-" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(Uri.fromFile(new File(path)), destination).withAspectRatio(x, y).start(activity);
    }

    /** dp converted to pixels on context's screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The text of str between the first start and the next end after it (to the end of str when no end follows); "" when start is not in str. */
    public static String JieQu(Context context, String str, String start, String end) {
        int from = str.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        int to = str.indexOf(end, from);
        return to < 0 ? str.substring(from) : str.substring(from, to);
    }
}

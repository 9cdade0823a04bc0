package com.caldatra.base.utils.crop;

import android.os.Environment;

/** Folders of the picture tools. */
public class FileUtils {
    /** Where photos taken with the camera go. */
    public static final String NEWS_PICTURE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/ink/";
}

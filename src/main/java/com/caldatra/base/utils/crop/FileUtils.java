package com.caldatra.base.utils.crop;

import android.os.Environment;

/** Folders of the app's files on external storage. */
public class FileUtils {
    /** Where photos taken with the camera go. */
    public static final String NEWS_PICTURE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/ink/";
    /** Folder of the sound meter's temporary recording. */
    public static final String SoundPath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ink/sound/";
}

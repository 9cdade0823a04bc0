package com.caldatra.base.utils.crop;

import android.os.Environment;

/** Folders of the app's files on external storage. */
public class FileUtils {
    /** Folder of the sound meter's temporary recording. */
    public static final String SoundPath =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ink/sound/";
}

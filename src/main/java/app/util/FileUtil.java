package app.util;

import java.io.File;

import app.config.AppConfig;

/**
 * Files of the crash reports: the folder they wait in until they are sent.
 */
public class FileUtil {
    /** The folder AppConfig.filePath names (made when missing). */
    public static File getCrashDir() {
        File dir = new File(AppConfig.filePath);
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}

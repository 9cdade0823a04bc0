/*
 * Singleton CrashObservable whose constructor registers a DefaultCrashListener. autoSend first
 * uploads and deletes the crash files left in the crash directory. It then installs a CrashHandler
 * that wraps the current default handler and notifies this reporter's listeners.
 */
package app.crash;

import java.io.File;
import java.io.IOException;

import com.pgyer.pgyersdk.crash.DefaultCrashListener;

import update.UpdateChecker;

import app.util.Logger;
import app.util.FileUtil;
import app.util.ExceptionSerializer;

public class CrashReporter extends CrashObservable {

    private static String TAG = "PGY_PgyerCrashObservable";

    /**
     * Holder idiom: INSTANCE is created lazily when getInstance first touches this class, and JVM
     * class initialization makes sure it is created once.
     */
    private static class SingletonHolder {
        private static final CrashReporter INSTANCE = new CrashReporter();

        public static CrashReporter getInstance() {
            return INSTANCE;
        }

    }

    private CrashListener crashListener;

    private CrashReporter() {
        crashListener = new DefaultCrashListener();
        addListener(crashListener);
    }

    public static CrashReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each file's content is read into a buffer and passed to UpdateChecker.reportError as one
     * string. The file is deleted only after that call returns.
     */
    private void sendCachedCrashes() {
        File file = FileUtil.getCrashDir();//获取错误文件根目录
        if (file.exists() && (file.isDirectory())) {// 判断目录是否存在
            File[] filelist = file.listFiles();// 所有文件
            // listFiles returns null on an I/O error, in which case nothing is sent.
            if (filelist == null) {
                return;
            }
            //file not null,traversal
            for (int i = 0; i < filelist.length; i++) {
                StringBuffer jsonString = new StringBuffer();
                try {
                    ExceptionSerializer.getInstance().readFile(jsonString, filelist[i].getPath());// 取出内容
                    // send
                    UpdateChecker.getInstance().reportError(jsonString.toString(), null);

                    FileUtil.deleteFile(filelist[i]);// 删除文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void registerHandler() {
        Thread.UncaughtExceptionHandler mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        if (mDefaultExceptionHandler != null) {
            Logger.d(TAG, "Current handler class = " + mDefaultExceptionHandler.getClass().getName());
        }
        // Prevents a CrashHandler from being wrapped in another one, which could dispatch the same
        // crash twice.
        if (mDefaultExceptionHandler instanceof CrashHandler) {
            Logger.d(TAG, "ExceptionHandler is already reset");
            return;
        }
        // The previous handler, possibly null, becomes the delegate that CrashHandler forwards
        // crashes to.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(mDefaultExceptionHandler, this));
    }

    public void autoSend() {
        // Old files are sent before the handler is installed. A repeated call sends any new files,
        // and registerHandler skips reinstalling while a CrashHandler is still the default.
        sendCachedCrashes();
        Logger.d(TAG, "auto send");
        registerHandler();
    }


}

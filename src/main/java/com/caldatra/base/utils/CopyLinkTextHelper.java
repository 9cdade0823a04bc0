/*
 * Keeps one lazily created instance holding the application context; CopyText puts the text on the
 * clipboard, then shows a short confirming toast.
 */
package com.caldatra.base.utils;

import android.content.Context;

/** Copies text to the clipboard and says so. */
public class CopyLinkTextHelper {
    private static CopyLinkTextHelper instance;
    private final Context context;

    private CopyLinkTextHelper(Context context) {
        // The application context keeps the singleton from holding on to the first caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CopyLinkTextHelper getInstance(Context context) {
        if (instance == null) instance = new CopyLinkTextHelper(context);
        return instance;
    }

    public void CopyText(String text) {
        ClipboardUtil.copyToClipboard(context, text);
        ToastUitls.showShortToast(context, "已复制到剪贴板");
    }
}

/*
 * Wraps the system clipboard service: copyToClipboard replaces the primary clip with a plain-text
 * clip labelled "text", and CopyLinkTextHelper calls it.
 */
package com.caldatra.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the system clipboard. */
public class ClipboardUtil {
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

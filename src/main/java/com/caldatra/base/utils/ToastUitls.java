/*
 * Shows a short toast on the given context; FileUtil uses it when no file manager opens a folder.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUitls {
    public static void showShortToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

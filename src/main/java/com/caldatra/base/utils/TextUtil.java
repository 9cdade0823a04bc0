package com.caldatra.base.utils;

public class TextUtil {
    /** true for null and for "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}

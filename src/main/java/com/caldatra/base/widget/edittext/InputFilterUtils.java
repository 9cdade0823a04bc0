/*
 * Returns an InputFilter that keeps digits and at most one point across the whole resulting text,
 * dropping every other inserted character.
 */
package com.caldatra.base.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Number entry filter: lets digits through and one decimal point; anything else typed or pasted
 * is dropped.
 */
public class InputFilterUtils {
    public static InputFilter getInputFilter(Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Text in the replaced range [dstart, dend) is ignored, because the edit removes
                // it.
                boolean hasPoint = dest.toString().substring(0, dstart).contains(".")
                        || dest.toString().substring(dend).contains(".");
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c >= '0' && c <= '9') {
                        kept.append(c);
                    } else if (c == '.' && !hasPoint) {
                        kept.append(c);
                        hasPoint = true;
                    }
                }
                // Null inserts the source unchanged. Otherwise the kept text replaces it; for
                // example, pasting "a.b.3" inserts ".3".
                if (kept.length() == end - start) {
                    return null;
                }
                return kept.toString();
            }
        };
    }
}

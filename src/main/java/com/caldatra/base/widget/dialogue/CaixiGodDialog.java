/*
 * Splits the jiXiong string with CalendarLookup and fills three text views: entry 0 as lucky
 * hours, entry 1 as unlucky hours, and every later entry on its own line. The close view dismisses
 * the dialog.
 */
package com.caldatra.base.widget.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.utils.CalendarLookup;

/** The day's lucky and unlucky hours and the directions of the gods of joy and wealth. */
public class CaixiGodDialog extends Dialog {
    private final String jiXiong;

    public CaixiGodDialog(Context context, String jiXiong) {
        super(context);
        this.jiXiong = jiXiong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_caixi_god_layout);
        String[] parts = CalendarLookup.getJiXiongStringArray(jiXiong);
        StringBuilder gods = new StringBuilder();
        // Starts at 2 because entries 0 and 1 are shown separately; the array needs at least two
        // entries, and with exactly two the third view is empty.
        for (int i = 2; i < parts.length; i++) {
            gods.append(parts[i]).append('\n');
        }
        ((TextView) findViewById(R.id.caixi_ji_tv)).setText("吉时：" + strip(parts[0]));
        ((TextView) findViewById(R.id.caixi_xiong_tv)).setText("凶时：" + strip(parts[1]));
        ((TextView) findViewById(R.id.caixi_god_tv)).setText(gods.toString().trim());
        findViewById(R.id.caixi_close).setOnClickListener(v -> dismiss());
    }

    private static String strip(String hours) {
        // Removes brackets and commas, e.g. "[子, 丑]" becomes "子 丑".
        return hours.replace("[", "").replace("]", "").replace(",", "");
    }
}

/*
 * Builds its view when first shown, with the check box starting from the stored week-start flag.
 * Sure writes the box state back and closes; cancel closes without writing. CalendarView reads the
 * same key only when constructed, so only views built after the change pick it up.
 */
package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import com.caldatra.base.R;
import com.caldatra.base.widget.listener.OnCommonDialogListener;
import com.caldatra.calendar.CalendarView;

/** Calendar settings: whether weeks start on Monday. Sure stores it and tells the listener. */
public class CalendarSettingDialog extends Dialog {
    private OnCommonDialogListener listener;

    public CalendarSettingDialog(Context context) {
        super(context);
    }

    public void setCommonDialogListener(OnCommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_setting_layout);
        // A missing key reads as false, which means weeks start on Sunday.
        SharedPreferences prefs = getContext().getSharedPreferences(CalendarView.PREFS, Context.MODE_PRIVATE);
        CheckBox monday = findViewById(R.id.calendar_week_monday);
        monday.setChecked(prefs.getBoolean(CalendarView.KEY_WEEK_START_MONDAY, false));
        Button sure = findViewById(R.id.calendar_setting_sure);
        sure.setOnClickListener(v -> {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the listener already sees the new value.
            prefs.edit().putBoolean(CalendarView.KEY_WEEK_START_MONDAY, monday.isChecked()).apply();
            dismiss();
            if (listener != null) listener.selectSure();
        });
        Button cancel = findViewById(R.id.calendar_setting_cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.selectCancel();
        });
    }
}

package com.caldatra.base.widget.view;

import android.content.Context;

/** Calibration dialog of the second ruler; same entry as RulerDialog. */
public class Ruler2Dialog extends RulerDialog {
    public Ruler2Dialog(Context context, String sure, String cancel) {
        super(context, sure, cancel);
    }
}

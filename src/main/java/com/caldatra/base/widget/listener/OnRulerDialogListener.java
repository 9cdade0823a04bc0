package com.caldatra.base.widget.listener;

/** Answers of the ruler calibration dialog. */
public interface OnRulerDialogListener {
    void selectSure(float value);

    void selectCancel();
}

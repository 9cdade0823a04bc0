/*
 * Shows an input field and two buttons labelled from the constructor. Sure checks the trimmed text
 * in three steps: empty, not a number, not above zero. Each failure shows an error on the field
 * and keeps the dialog open. A value that passes closes the dialog and goes to selectSure as
 * parsed.
 */
package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.caldatra.base.R;
import com.caldatra.base.widget.listener.OnRulerDialogListener;

/** Ruler calibration: a number typed in tenths (10 = 1.0) with sure/cancel buttons. */
public class RulerDialog extends Dialog {
    private final String sureStr;
    private final String cancelStr;
    private OnRulerDialogListener listener;

    public RulerDialog(Context context, String sure, String cancel) {
        super(context);
        this.sureStr = sure;
        this.cancelStr = cancel;
    }

    public void setCommonDialogListener(OnRulerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruler_dialog_layout);
        EditText edit = findViewById(R.id.ruler_edit);
        // Allows digits with a decimal point; there is no sign flag, so the keyboard offers no
        // minus.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Button sure = findViewById(R.id.sure_btn);
        sure.setText(sureStr);
        sure.setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                edit.setError("请输入校准值");
                return;
            }
            float value;
            try {
                // Example: " 2.5 " trims to "2.5" and parses to 2.5; "0" parses but fails the next
                // check.
                value = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                edit.setError("请输入数字");
                return;
            }
            if (value <= 0) {
                edit.setError("请输入大于0的数");
                return;
            }
            dismiss();
            if (listener != null) listener.selectSure(value);
        });
        // Cancel closes without reading the field and calls selectCancel if a listener is set.
        Button cancel = findViewById(R.id.cancel_btn);
        cancel.setText(cancelStr);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.selectCancel();
        });
    }
}

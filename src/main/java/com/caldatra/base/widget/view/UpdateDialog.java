/*
 * Holds the text and button labels given at construction and applies them when the dialog is first
 * created. contentStr is public but read in onCreate, which runs once. Changing it later only
 * shows through subclasses that reapply it, as CommonDialog does in onStart.
 */
package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.widget.listener.OnCommonDialogListener;

/**
 * 更新提示：一段文字与确定/取消两个按钮，点按钮先关闭对话框再回调
 */
public class UpdateDialog extends Dialog {
    public String contentStr;
    private final String sureStr;
    private final String cancelStr;
    private OnCommonDialogListener listener;

    public UpdateDialog(Context context, String content, String sure, String cancel) {
        super(context);
        this.contentStr = content;
        this.sureStr = sure;
        this.cancelStr = cancel;
    }

    public void setCommonDialogListener(OnCommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog_layout);
        ((TextView) findViewById(R.id.dialog_content)).setText(contentStr);
        TextView sure = findViewById(R.id.dialog_sure);
        TextView cancel = findViewById(R.id.dialog_cancel);
        sure.setText(sureStr);
        cancel.setText(cancelStr);
        sure.setOnClickListener(v -> {
            dismiss();
            // With no listener the buttons only close the dialog.
            if (listener != null) listener.selectSure();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.selectCancel();
        });
    }
}

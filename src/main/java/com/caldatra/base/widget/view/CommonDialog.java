package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatra.base.widget.listener.OnCommonDialogListener;

/**
 * 带内容与确定/取消两个按钮的对话框
 */
public class CommonDialog extends Dialog {
    public String contentStr;
    private final String sureStr;
    private final String cancelStr;
    private OnCommonDialogListener listener;

    public CommonDialog(Context context, String content, String sure, String cancel) {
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
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(getContext());
        content.setText(contentStr);
        root.addView(content);
        Button sure = new Button(getContext());
        sure.setText(sureStr);
        sure.setOnClickListener(v -> { dismiss(); if (listener != null) listener.selectSure(); });
        root.addView(sure);
        Button cancel = new Button(getContext());
        cancel.setText(cancelStr);
        cancel.setOnClickListener(v -> { dismiss(); if (listener != null) listener.selectCancel(); });
        root.addView(cancel);
        setContentView(root);
    }
}

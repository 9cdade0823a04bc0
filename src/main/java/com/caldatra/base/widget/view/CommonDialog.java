/*
 * Keeps the parent's layout, buttons and listener and adds an onStart that runs on every show.
 */
package com.caldatra.base.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldatra.base.R;

/**
 * 带内容与确定/取消两个按钮的对话框：与更新提示同一对话框，但不带更新标题；每次显示都读 contentStr，可在显示前改写
 */
public class CommonDialog extends UpdateDialog {

    public CommonDialog(Context context, String content, String sure, String cancel) {
        super(context, content, sure, cancel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // dialog_title comes from the update layout set in the parent's onCreate, which runs
        // before the first onStart.
        findViewById(R.id.dialog_title).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dialog_content)).setText(contentStr);
    }
}

package com.caldatra.base.widget.view;

import android.content.Context;

/**
 * 带内容与确定/取消两个按钮的对话框：与更新提示同一对话框，内容可在显示前改写 contentStr
 */
public class CommonDialog extends UpdateDialog {

    public CommonDialog(Context context, String content, String sure, String cancel) {
        super(context, content, sure, cancel);
    }
}

/*
 * The update, common and calendar setting dialogs call these after dismissing themselves.
 */
package com.caldatra.base.widget.listener;

/**
 * 确定/取消两个按钮的对话框回调
 */
public interface OnCommonDialogListener {
    void selectSure();

    void selectCancel();
}

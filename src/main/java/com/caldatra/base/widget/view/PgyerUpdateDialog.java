/*
 * Keeps the version details passed in. When first shown, it formats them into one of two strings
 * chosen by forceUpdate, with fixed sure and cancel texts. Each button closes the dialog before
 * calling the listener, if one is set.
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
 * 服务端检测到的新版本：显示版本名、构建号与版本号；强制更新时不能用返回键或点外部关闭
 */
public class PgyerUpdateDialog extends Dialog {
    private final String version;
    private final int buildVersion;
    private final String versionNo;
    private final boolean forceUpdate;
    private OnCommonDialogListener listener;

    public PgyerUpdateDialog(Context context, String version, int buildVersion, String versionNo, boolean forceUpdate) {
        super(context);
        this.version = version;
        this.buildVersion = buildVersion;
        this.versionNo = versionNo;
        this.forceUpdate = forceUpdate;
    }

    public void setCommonDialogListener(OnCommonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pgyer_update_dialog_layout);
        // setCancelable(false) blocks only the back key and outside touches, not the cancel button
        // below. The content that follows formats version, buildVersion and versionNo in that
        // order.
        setCancelable(!forceUpdate);
        ((TextView) findViewById(R.id.dialog_content)).setText(getContext().getString(
                forceUpdate ? R.string.pgyer_update_force : R.string.pgyer_update_content, version, buildVersion, versionNo));
        TextView sure = findViewById(R.id.dialog_sure);
        TextView cancel = findViewById(R.id.dialog_cancel);
        // Button texts come from resources here, unlike UpdateDialog, which takes them from its
        // constructor.
        sure.setText(R.string.dialog_sure);
        cancel.setText(R.string.dialog_cancel);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.selectSure();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.selectCancel();
        });
    }
}

package com.caldatra.base.widget.view;

import android.app.Dialog;
import android.content.Context;

import com.caldatra.base.R;

/**
 * A modal spinner with a "loading" line, shown while work runs.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.loading_dialog_layout);
        setCancelable(false);
    }
}

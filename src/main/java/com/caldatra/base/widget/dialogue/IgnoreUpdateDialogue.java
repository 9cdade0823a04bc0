/*
 * A yes/no dialog built in onCreate: the version string fills the message, the sure button records
 * it through IgnoreUpdateAppUtils and closes, and cancel closes without recording anything.
 */
package com.caldatra.base.widget.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.caldatra.base.R;
import com.caldatra.base.utils.IgnoreUpdateAppUtils;

/**
 * 询问是否忽略该版本：确定后记下版本号，之后同一版本不再提示更新
 */
public class IgnoreUpdateDialogue extends Dialog {
    private final String version;

    public IgnoreUpdateDialogue(Context context, String version) {
        super(context);
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because requesting the feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_ignore_update);
        ((TextView) findViewById(R.id.dialog_content)).setText(getContext().getString(R.string.ignore_update_content, version));
        TextView sure = findViewById(R.id.dialog_sure);
        TextView cancel = findViewById(R.id.dialog_cancel);
        // Button labels come from these strings and replace whatever text the layout gives them.
        sure.setText(R.string.dialog_sure);
        cancel.setText(R.string.dialog_cancel);
        sure.setOnClickListener(v -> {
            // Only this button records the version; closing the dialog any other way leaves it
            // unrecorded.
            IgnoreUpdateAppUtils.getInstance().setVersion(version);
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }
}

/*
 * Wires four views of its layout in onCreate: the two links start an ARouter route carrying the
 * link's title string, and the two buttons pass a code to the listener. Neither button dismisses
 * the dialog, so the listener is what closes it.
 */
package com.caldatra.base.widget.dialogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldatra.base.R;

/**
 * 用户协议与隐私政策：两个链接打开对应协议页；同意回调 3，不同意回调 4。不能用返回键或点外部关闭
 */
public class ApreementDialogue extends Dialog {
    private OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void onClick(int btnPosition);
    }

    public ApreementDialogue(Context context) {
        super(context);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_agreement);
        setCancelable(false);
        findViewById(R.id.user_agreement).setOnClickListener(v -> openAgreement(R.string.user_agreement));
        findViewById(R.id.privacy_agreement).setOnClickListener(v -> openAgreement(R.string.privacy_agreement));
        findViewById(R.id.agree_btn).setOnClickListener(v -> click(3));
        findViewById(R.id.disagree_btn).setOnClickListener(v -> click(4));
    }

    /**
     * The page title is passed as the "title" string extra, and the dialog is not dismissed.
     */
    private void openAgreement(int titleRes) {
        ARouter.getInstance().build("/spirit/AgreementActivity")
                .withString("title", getContext().getString(titleRes)).navigation(getContext());
    }

    /**
     * With no listener set the buttons do nothing, and because the dialog is not cancelable it
     * then stays on screen.
     */
    private void click(int position) {
        if (onBtnClickListener != null) {
            onBtnClickListener.onClick(position);
        }
    }
}

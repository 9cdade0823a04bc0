/*
 * An EditText that reports each finished text change to one optional callback: the watcher added
 * in the constructor calls it from afterTextChanged with the current length and text.
 */
package com.caldatra.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：每次文字变化时把长度和内容交给 setLengthCallBack 设的回调
 */
public class CallbackEditText extends AppCompatEditText {

    public interface LengthCallBack {
        void onLength(int length, String content);
    }

    private LengthCallBack lengthCallBack;

    public CallbackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor, so changes made by setText in code are reported too.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until setLengthCallBack is called, changes are not reported; passing null turns
                // reporting off again.
                if (lengthCallBack != null) {
                    lengthCallBack.onLength(s.length(), s.toString());
                }
            }
        });
    }

    public void setLengthCallBack(LengthCallBack callBack) {
        this.lengthCallBack = callBack;
    }
}

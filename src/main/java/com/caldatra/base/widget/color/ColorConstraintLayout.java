package com.caldatra.base.widget.color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose background is the stored icon colour.
 */
public class ColorConstraintLayout extends ConstraintLayout {

    public ColorConstraintLayout(Context context) {
        super(context);
        resume();
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resume();
    }

    public ColorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resume();
    }

    /** Applies the stored icon colour to the background again. */
    public void resume() {
        int color = ColorImageView.themeColor(getContext());
        if (color != 0) {
            setBackgroundColor(color);
        }
    }
}

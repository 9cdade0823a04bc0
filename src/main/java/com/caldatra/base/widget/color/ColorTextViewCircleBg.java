package com.caldatra.base.widget.color;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button on a round background filled with the stored icon colour.
 */
public class ColorTextViewCircleBg extends AppCompatTextView {

    public ColorTextViewCircleBg(Context context) {
        super(context);
        resume();
    }

    public ColorTextViewCircleBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        resume();
    }

    public ColorTextViewCircleBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resume();
    }

    /** Applies the stored icon colour to the round background again. */
    public void resume() {
        int color = ColorImageView.themeColor(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }
}

/*
 * A TextView that paints a translucent rectangle rising from the bottom in proportion to progress,
 * then draws its centred text over it.
 */
package com.caldatra.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 进度视图：按 progress（0-100）从底部填充，中间显示文字
 */
public class WaveProgressView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#6633B5E5"));
        setGravity(Gravity.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Values above 100 count as full; e.g. a height of 200 and progress 25 give top 150, which
        // fills the bottom quarter.
        float top = getHeight() * (1 - Math.min(progress, 100f) / 100f);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
        // Called after drawRect so the text lands on top of the fill.
        super.onDraw(canvas);
    }
}

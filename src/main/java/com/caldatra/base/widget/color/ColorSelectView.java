package com.caldatra.base.widget.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The eyedropper's selector: a ring with a cross drawn at a point that is moved by drag offsets. It
 * starts at the centre of its parent.
 */
public class ColorSelectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean placed;
    private float x;
    private float y;

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    private void place() {
        if (!placed && getParent() instanceof View) {
            View parent = (View) getParent();
            x = parent.getWidth() / 2f;
            y = parent.getHeight() / 2f;
            placed = true;
        }
    }

    /** Moves the selector by dx, dy. */
    public void postPosition(float dx, float dy) {
        place();
        x += dx;
        y += dy;
        invalidate();
    }

    public float get_x() {
        place();
        return x;
    }

    public float get_y() {
        place();
        return y;
    }

    /** Colour of the ring and cross. */
    public void setLineaColor(int red, int green, int blue) {
        paint.setColor(Color.rgb(red, green, blue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        place();
        float r = 12 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, r, paint);
        canvas.drawLine(x - r * 1.5f, y, x + r * 1.5f, y, paint);
        canvas.drawLine(x, y - r * 1.5f, x, y + r * 1.5f, paint);
    }
}

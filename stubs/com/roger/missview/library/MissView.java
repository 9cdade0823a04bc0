// Stand-in for MissView (com.roger.missview; library not served here): a view that shows the
// bitmap given to setBitmap scaled to its bounds.
package com.roger.missview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MissView extends View {
    private Bitmap bitmap;
    private final Rect dst = new Rect();

    public MissView(Context context) {
        super(context);
    }

    public MissView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }
}

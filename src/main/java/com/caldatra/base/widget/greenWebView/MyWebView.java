/*
 * Stores each finger-down position, then on a long press asks the WebView what lies under the
 * touch. Images and links go to the listener with that position and their address. Every
 * constructor installs the long-click handler through init. Other hit types fall through to the
 * default handling.
 */
package com.caldatra.base.widget.greenWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports a long press on an image or a link to its {@link onSelectItemListener},
 * with the hit type, the touch position and the image/link address.
 */
public class MyWebView extends WebView {

    public interface onSelectItemListener {
        void onImgSelected(int type, int x, int y, String src);

        void onLinkSelected(int type, int x, int y, String src);
    }

    private onSelectItemListener listener;
    private int touchX;
    private int touchY;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> {
            HitTestResult result = getHitTestResult();
            // The listener is read at press time, so it may be set after construction. Returning
            // false lets the default long-press handling run.
            if (listener == null || result == null || result.getExtra() == null) return false;
            int type = result.getType();
            switch (type) {
                case HitTestResult.IMAGE_TYPE:
                // An image inside a link also counts as an image.
                case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    listener.onImgSelected(type, touchX, touchY, result.getExtra());
                    return true;
                case HitTestResult.SRC_ANCHOR_TYPE:
                    listener.onLinkSelected(type, touchX, touchY, result.getExtra());
                    return true;
                default:
                    return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // These are view-local pixels, saved at finger-down because the long-click callback
            // gets no touch event.
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    public void setOnSelectItemListener(onSelectItemListener listener) {
        this.listener = listener;
    }
}

/*
 * Cycles a TextSwitcher through a list of strings. create shows the first entry and posts a
 * Runnable on the switcher; each run shows the next entry and posts itself again. Detaching the
 * switcher from its window removes the pending run, which ends the cycle.
 */
package com.caldatra.base.widget;

import android.view.View;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * 让 TextSwitcher 每 3 秒依次切换到列表中的下一条文字，循环播放；视图离开窗口时停止
 */
public class TextSwitcherView {
    private static final long INTERVAL_MS = 3000;
    private final TextSwitcher textSwitcher;
    private final List<String> texts;
    private int index = 0;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            textSwitcher.postDelayed(this, INTERVAL_MS);
        }
    };

    public TextSwitcherView(TextSwitcher textSwitcher, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
    }

    public void create() {
        // With no texts nothing is scheduled, which also keeps showNext from taking a remainder by
        // zero.
        if (texts == null || texts.isEmpty()) {
            return;
        }
        textSwitcher.setCurrentText(texts.get(0));
        textSwitcher.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                textSwitcher.removeCallbacks(next);
            }
        });
        textSwitcher.postDelayed(next, INTERVAL_MS);
    }

    private void showNext() {
        // Wraps back to the start, e.g. with three texts the index goes 1, 2, 0, 1.
        index = (index + 1) % texts.size();
        textSwitcher.setText(texts.get(index));
    }
}

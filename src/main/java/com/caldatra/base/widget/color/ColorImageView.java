package com.caldatra.base.widget.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that can be tinted with the theme's colorPrimary and whose image is chosen by drawable
 * name (e.g. "favorite" / "favorite_border").
 */
public class ColorImageView extends AppCompatImageView {
    private String colorDrawable = "";
    private boolean tinted;

    public ColorImageView(Context context) {
        super(context);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies the current theme colour again, keeping the last tint choice. */
    public void resume() {
        resume(tinted);
    }

    /** true tints the image with the theme's colorPrimary, false shows it in its own colours. */
    public void resume(boolean tint) {
        tinted = tint;
        if (!tint) {
            clearColorFilter();
            return;
        }
        int color = themeColor(getContext());
        if (color != 0) {
            setColorFilter(color);
        }
    }

    /** The theme's colorPrimary (the icon colour), 0 if the theme has none. */
    public static int themeColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /** Shows the drawable of that name from the app's resources (nothing if there is none). */
    public void setColorDrawable(String name) {
        colorDrawable = name;
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id != 0) {
            setImageResource(id);
        }
    }

    public String getColorDrawable() {
        return colorDrawable;
    }
}

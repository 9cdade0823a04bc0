package com.caldatra.base.widget.color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caldatra.base.R;
import com.caldatra.base.utils.ShareThemeUtils;

/**
 * An icon that can be tinted with the stored icon colour and whose image is chosen by drawable
 * name (e.g. "favorite" / "favorite_border").
 */
public class ColorImageView extends AppCompatImageView {
    private String colorDrawable = "";
    private boolean tinted = true;

    public ColorImageView(Context context) {
        super(context);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies the current theme colour again, keeping the last tint choice (tinted until told otherwise). */
    public void resume() {
        resume(tinted);
    }

    /** true tints the image with the stored icon colour, false shows it in its own colours. */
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

    /** The stored icon colour (ShareThemeUtils.getIconColor); an unlisted code gives light blue. */
    public static int themeColor(Context context) {
        int id = context.getResources().getIdentifier("corners_add_all_5_bg_" + ShareThemeUtils.getIconColor(context), "drawable", context.getPackageName());
        return context.getResources().getColor(id != 0 ? id : R.drawable.corners_add_all_5_bg_light_blue);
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

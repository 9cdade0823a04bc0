package com.caldatra.base.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * Layout animations for lists and grids: the items come in one after another, with the animation
 * the stored code names (0 fade in, any other slide in from below).
 */
public class GridViewAnimation {

    public static LayoutAnimationController getFastAnimationController(int anim) {
        return controller(anim, 0.3f);
    }

    public static LayoutAnimationController getFastestAnimationController(int anim) {
        return controller(anim, 0.1f);
    }

    private static LayoutAnimationController controller(int anim, float delay) {
        Animation animation = anim == 0 ? new AlphaAnimation(0f, 1f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        return new LayoutAnimationController(animation, delay);
    }
}

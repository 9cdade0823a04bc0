package com.caldatra.base.utils.sp;

import android.content.Context;

/**
 * The stored list animation code (see GridViewAnimation); 0 while none is stored.
 */
public class SharePreAnimationUtils {

    public static int getAnim(Context context) {
        return context.getSharedPreferences("share_animation", Context.MODE_PRIVATE).getInt("anim", 0);
    }
}

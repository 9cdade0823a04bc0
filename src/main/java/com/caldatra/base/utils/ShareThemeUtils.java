/*
 * Reads and writes theme settings in one private SharedPreferences file named by theme. Each
 * setting has its own key: a theme string, a rotate int, an icon color and a background int. Every
 * write uses commit, which blocks until the value is saved.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareThemeUtils {

    //存储名
    public static String theme = "share_theme";


    /**
     * Both getValue and setValue go through Key.key, so changing it moves reads and writes
     * together.
     */
    public static class Key {

        public static String key = "theme";

    }


    public static String getValue(Context context) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        return pfs.getString(Key.key, "");
    }

    public static void setValue(Context context,String val) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pfs.edit();
        editor.putString(Key.key, val);
        editor.commit();
    }


    public static String key_rotate = "rotate";

    public static int getRotate(Context context) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        // Returns 1 when no rotate value has been saved.
        return pfs.getInt(key_rotate, 1);
    }


    public static String key_icon_color = "icon_color";

    //图标颜色，如 "blue"；未设置时为空串
    public static String getIconColor(Context context) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        return pfs.getString(key_icon_color, "");
    }

    public static void setIconColor(Context context, String color) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        pfs.edit().putString(key_icon_color, color).commit();
    }


    public static String key_background = "background";

    //背景编号 0-4
    public static void setBackground(Context context, int background) {

        SharedPreferences pfs = context.getSharedPreferences(theme, Context.MODE_PRIVATE);
        // The int is stored as given with no range check, so callers must keep it within 0-4.
        pfs.edit().putInt(key_background, background).commit();
    }


}

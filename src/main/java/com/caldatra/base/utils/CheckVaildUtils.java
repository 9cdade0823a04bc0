/*
 * Compares the running app's version name and version code with fixed values; only check1,
 * checkCode and checkVersion return a result.
 */
package com.caldatra.base.utils;

import android.content.Context;

import java.util.Objects;

import config.VerifyConfig;

/**
 * 版本校验
 */

public class CheckVaildUtils {

    public static boolean check1(Context context) {
         // Objects.equals gives false for a null version name, so any name other than exactly
         // "1.0.0" returns false.
         if (!Objects.equals(VerifyConfig.getVersionName(context), "1.0.0")) {
            return false;
        }

        return true;
    }

    public static void check2() {

    }

    public static void check3() {

    }

    public static void check4() {

    }

    //检查版本号
    public static boolean checkCode(Context context) {
        // True only for a version code of 1 or lower; for example, code 2 returns false.
        if (VerifyConfig.getVersionCode(context) > Integer.parseInt("1")) return false;
        return true;
    }

    //检查版本名
    public static boolean checkVersion(Context context) {

        // Splits on '/' or '.', so "1.0.0" becomes ["1","0","0"]; the result is the negation of
        // isUpdateNow on the two arrays.
        String[] versionName1 = VerifyConfig.getVersionName(context).split("[/.]");
        String[] versionName2 = "1.0.0".split("[/.]");
        return !UpdateUtils.INSTANCE.isUpdateNow(versionName1, versionName2);
    }

    public static void check5() {

    }

    public static void check6() {

    }

    public static void check7() {

    }

    public static void check8() {

    }

    public static void check9() {

    }

    public static void check10() {

    }

}

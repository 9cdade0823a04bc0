/*
 * Formats numbers to a fixed number of decimals with DecimalFormat. The Float variants pass their
 * value on to these formatters.
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatTwoDecimals(double d) {
        // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 gives
        // "0.50". The separator follows the default locale.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(d);
    }

    //保留三位小数
    public static String formatThreeDecimals(Float aFloat) {
        DecimalFormat df=new DecimalFormat("##0.000");
        return df.format(aFloat);
    }

    /**
     * Keeps three decimals, so 1.2 gives "1.200".
     */
    public static String formatFloat(Float aFloat) {
        return formatThreeDecimals(aFloat);
    }

    //保留二位小数
    public static String formatFloatShort(Float aFloat) {
        return formatTwoDecimals(aFloat);
    }
}

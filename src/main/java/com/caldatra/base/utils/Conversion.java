/*
 * Converts by parsing the text into an exact BigDecimal in the source base, then formatting that
 * into the target base; each public zA_B method only picks the two radixes.
 */
package com.caldatra.base.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Number bases for the converter: every value goes through binary text; zA_B converts from base A to
 * base B. Non-negative numbers with an optional point; input that is not a number gives "".
 */
public class Conversion {
    /**
     * Caps the digits after the point, since fractions such as decimal 0.1 never end in binary.
     */
    private static final int FRACTION_DIGITS = 20;

    /**
     * The whole part goes through BigInteger in the radix, and the fraction is summed digit by
     * digit: "10.1" in base 2 gives 2 + 1/2 = 2.5. An empty whole part, as in ".5", counts as
     * zero, and any invalid digit throws.
     */
    private static BigDecimal parse(String s, int radix) {
        int p = s.indexOf('.');
        String whole = p < 0 ? s : s.substring(0, p);
        String frac = p < 0 ? "" : s.substring(p + 1);
        BigDecimal value = new BigDecimal(whole.isEmpty() ? BigInteger.ZERO : new BigInteger(whole, radix));
        BigDecimal scale = BigDecimal.ONE;
        BigDecimal r = BigDecimal.valueOf(radix);
        for (char c : frac.toCharArray()) {
            int d = Character.digit(c, radix);
            if (d < 0) {
                throw new NumberFormatException(s);
            }
            scale = scale.divide(r);
            value = value.add(scale.multiply(BigDecimal.valueOf(d)));
        }
        return value;
    }

    /**
     * The fraction is multiplied by the radix, and each integer part taken is the next digit. For
     * example, 0.5 in base 2 gives "1", so 2.5 becomes "10.1". It stops at a zero fraction or
     * after FRACTION_DIGITS digits, truncating rather than rounding.
     */
    private static String format(BigDecimal value, int radix, boolean point) {
        BigInteger whole = value.toBigInteger();
        StringBuilder sb = new StringBuilder(whole.toString(radix).toUpperCase());
        BigDecimal frac = value.subtract(new BigDecimal(whole));
        if (point) {
            sb.append('.');
        }
        if (frac.signum() > 0) {
            if (!point) {
                sb.append('.');
            }
            for (int i = 0; i < FRACTION_DIGITS && frac.signum() > 0; i++) {
                frac = frac.multiply(BigDecimal.valueOf(radix));
                int d = frac.intValue();
                sb.append(Character.toUpperCase(Character.forDigit(d, radix)));
                frac = frac.subtract(BigDecimal.valueOf(d));
            }
        }
        return sb.toString();
    }

    private static String convert(String s, int from, int to) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        try {
            // A trailing point (typing "1.") stays, so the user can go on typing digits.
            return format(parse(s, from), to, s.endsWith("."));
        } catch (RuntimeException e) {
            // Bad digits (NumberFormatException) and any other runtime failure both give "".
            return "";
        }
    }

    public static String z10_2(String s) { return convert(s, 10, 2); }
    public static String z2_10(String s) { return convert(s, 2, 10); }
    public static String z2_8(String s) { return convert(s, 2, 8); }
    public static String z2_16(String s) { return convert(s, 2, 16); }
    public static String z8_2(String s) { return convert(s, 8, 2); }
    public static String z16_2(String s) { return convert(s, 16, 2); }
}

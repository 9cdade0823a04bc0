package app.util;

/**
 * Counting and number parsing that answer null instead of throwing.
 */
public class StringUtils {
    /** Non-overlapping occurrences of part in text. */
    public static int countOccurrences(String text, String part) {
        int count = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
            count++;
        }
        return count;
    }

    public static Double toDouble(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public static Long toLong(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}

/*
 * Builds a character-to-Morse map once, in a static block, by pairing the character string and the
 * code array by position, so the i-th character gets the i-th code.
 */
package com.caldatra.base.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Lookup tables: International Morse code for letters, digits and common punctuation. */
public class ContrastList {
    /**
     * LinkedHashMap keeps insertion order, so iteration runs letters, digits, then punctuation.
     */
    public static final Map<Character, String> MORSE_CODE_MAP_LIST = new LinkedHashMap<>();

    static {
        // Only upper-case letters are keys, and this string must keep the same length and order as
        // codes (54 each).
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?'!/()&:;=+-_\"$@";
        String[] codes = {".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
                "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
                "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
                ".-.-.-", "--..--", "..--..", ".----.", "-.-.--", "-..-.", "-.--.", "-.--.-", ".-...", "---...",
                "-.-.-.", "-...-", ".-.-.", "-....-", "..--.-", ".-..-.", "...-..-", ".--.-."};
        for (int i = 0; i < codes.length; i++) {
            MORSE_CODE_MAP_LIST.put(chars.charAt(i), codes[i]);
        }
    }
}

/*
 * Holds a boxed true as a shared constant.
 */
package app.util;

public class BooleanConstants {
    public static final Boolean TRUE = true;
}

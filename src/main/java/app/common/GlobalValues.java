package app.common;

/** Values shared by the screen and picture helpers: the display scale, the base height, the picture's size. */
public class GlobalValues {
    public static float scaleFactor = 1f;
    public static int baseHeight;
    public static float imageWidth;
    public static float imageHeight;
}

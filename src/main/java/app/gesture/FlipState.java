package app.gesture;

/** The picture's current flip, one of the flip constants (0, no flip, at first). */
public class FlipState {
    public static final int flipHorizontal = 1;
    public static final int flipVertical = 2;
    public static final int flipBoth = 3;
    public static int current;
}

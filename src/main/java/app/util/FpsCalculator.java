package app.util;

/**
 * Frames per second from frame intervals, one value per second of frames.
 */
public class FpsCalculator {
    private static float windowMs;
    private static int frames;
    private static float fps = -1;

    public static synchronized void addFrameInterval(float intervalMs) {
        windowMs += intervalMs;
        frames++;
        if (windowMs >= 1000f) {
            fps = frames * 1000f / windowMs;
            windowMs = 0;
            frames = 0;
        }
    }

    /** The rate of the second that just closed, once; -1 while a second is still filling. */
    public static synchronized float getFps() {
        float value = fps;
        fps = -1;
        return value;
    }
}

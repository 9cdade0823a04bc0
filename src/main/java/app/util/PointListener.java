/*
 * Callback that receives one x, y coordinate pair.
 */
package app.util;

public interface PointListener {
    void onPoint(float x, float y);
}

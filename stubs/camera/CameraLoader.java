// Stand-in for the camera loader of GPUImage's sample app (not part of the GPUImage library, served
// nowhere): a camera whose preview frames are handed to a listener, with what GPUImage needs to turn them.
package camera;

public abstract class CameraLoader {
    /** A preview frame (NV21) and its size. */
    public interface OnPreviewFrameListener {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    protected OnPreviewFrameListener onPreviewFrame;

    public void setOnPreviewFrameListener(OnPreviewFrameListener listener) {
        onPreviewFrame = listener;
    }

    /** Opens the camera, with the preview size nearest to width x height, and starts its frames. */
    public abstract void onResume(int width, int height);

    public abstract void onPause();

    /** Degrees the frames are turned by for the screen as it stands. */
    public abstract int getCameraOrientation();

    public abstract boolean isFrontCamera();
}

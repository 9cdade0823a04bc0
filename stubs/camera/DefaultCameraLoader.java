// Stand-in for the camera loader of GPUImage's sample app (not part of the GPUImage library, served
// nowhere), on android.hardware.Camera: the front camera unless another facing is asked for.
package camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class DefaultCameraLoader extends CameraLoader {
    private final Activity activity;
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private int cameraId;
    private Camera camera;

    public DefaultCameraLoader(Activity activity) {
        this(activity, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** facing: Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK; camera 0 when none faces that way. */
    public DefaultCameraLoader(Activity activity, int facing) {
        this.activity = activity;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                cameraId = id;
                return;
            }
        }
        Camera.getCameraInfo(0, info);
    }

    @Override
    public void onResume(int width, int height) {
        if (camera != null) return;
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            if (Math.abs(s.width * s.height - width * height) < Math.abs(size.width * size.height - width * height)) size = s;
        }
        parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(parameters);
        final int frameWidth = size.width;
        final int frameHeight = size.height;
        camera.setPreviewCallback((data, c) -> {
            if (onPreviewFrame != null) onPreviewFrame.onPreviewFrame(data, frameWidth, frameHeight);
        });
        try {
            // frames are delivered only while the preview has a target; GPUImage draws them itself
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void onPause() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public int getCameraOrientation() {
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        return isFrontCamera() ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
    }

    @Override
    public boolean isFrontCamera() {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}

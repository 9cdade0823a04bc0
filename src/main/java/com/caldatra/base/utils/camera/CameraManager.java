/*
 * Keeps one app-wide holder of the back camera that opens it lazily and shows its preview on a
 * given surface. init must run before get, which otherwise returns null. openDriver, stopPreview
 * and closeDriver share the camera and the previewing flag, so a stopped preview can restart on
 * the still open camera, while closeDriver frees it for the next open.
 */
package com.caldatra.base.utils.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The back camera (legacy Camera API) shown on a surface: one instance for the app. */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Only the application context is kept, so the instance holds no activity; later init
            // calls keep the first instance.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera (if not yet open) and starts its picture on the holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // Turns the preview a quarter turn to fit a portrait screen.
            camera.setDisplayOrientation(90);
        }
        // Set on every call, so a new holder can be bound to a camera that is already open.
        camera.setPreviewDisplay(holder);
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}

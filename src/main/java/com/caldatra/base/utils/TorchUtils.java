/*
 * Turns the flash of the back or front camera on or off as a torch through camera2's
 * CameraManager. Each call searches again, in the manager's order, for the first camera facing the
 * wanted way that reports a flash; nothing is cached between calls. openFlash uses the context
 * passed in, while closeFlash and frontFlashLightId use the LeanCloudApp instance.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.caldatra.base.LeanCloudApp;

/** The camera flash as a torch (camera2 torch mode), back or front. */
public class TorchUtils {
    /** Whether the torch was switched on from the flashlight screen. */
    public static boolean IS_TORCH_ON = false;

    private static CameraManager manager(Context context) {
        return (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    private static String flashCameraId(CameraManager manager, int facing) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics c = manager.getCameraCharacteristics(id);
            Boolean flash = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            Integer lensFacing = c.get(CameraCharacteristics.LENS_FACING);
            // Either characteristic may be null; Boolean.TRUE.equals and the null check treat a
            // missing value as no flash or no match.
            if (Boolean.TRUE.equals(flash) && lensFacing != null && lensFacing == facing) {
                return id;
            }
        }
        return null;
    }

    /** Id of the front camera that has a flash, -1 if there is none. */
    public static int frontFlashLightId() {
        try {
            String id = flashCameraId(manager(LeanCloudApp.getInstance()),
                    CameraCharacteristics.LENS_FACING_FRONT);
            // Camera ids are strings, and parseInt throws on a non-numeric id; the
            // RuntimeException catch turns that into -1.
            return id == null ? -1 : Integer.parseInt(id);
        } catch (CameraAccessException | RuntimeException e) {
            return -1;
        }
    }

    public static void openFlash(Context context, boolean front) throws CameraAccessException {
        setTorch(manager(context), front, true);
    }

    public static void closeFlash(boolean front) throws CameraAccessException {
        setTorch(manager(LeanCloudApp.getInstance()), front, false);
    }

    private static void setTorch(CameraManager manager, boolean front, boolean on) throws CameraAccessException {
        String id = flashCameraId(manager, front ? CameraCharacteristics.LENS_FACING_FRONT
                : CameraCharacteristics.LENS_FACING_BACK);
        // When no matching camera exists, the call does nothing instead of throwing.
        if (id != null) {
            manager.setTorchMode(id, on);
        }
    }
}

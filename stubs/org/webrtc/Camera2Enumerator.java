// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/** The cameras through the camera2 API. This stand-in opens none: it captures nothing. */
public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager manager;

    public Camera2Enumerator(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static boolean isSupported(Context context) {
        return android.os.Build.VERSION.SDK_INT >= 21
                && context.getSystemService(Context.CAMERA_SERVICE) != null;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private Integer facing(String deviceName) {
        try {
            return manager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
        } catch (CameraAccessException e) {
            return null;
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Integer f = facing(deviceName);
        return f != null && f == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        Integer f = facing(deviceName);
        return f != null && f == CameraCharacteristics.LENS_FACING_BACK;
    }

    /** No capturer: this stand-in has no camera pipeline. */
    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null;
    }
}

package org.garsario;

import android.content.Context;

import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

/**
 * The device agent's screen capturer. Capturing the screen needs the cloud phone's system display
 * (the agent runs as a system process there); in an app process it reports that capture did not
 * start.
 */
public class ScreenCapturer1Android implements VideoCapturer {
    private final int density;
    private CapturerObserver observer;
    private int width, height, fps;

    public ScreenCapturer1Android(Context context, int density) {
        this.density = density;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        changeCaptureFormat(width, height, framerate);
        if (observer != null) observer.onCapturerStarted(false);
    }

    @Override
    public void stopCapture() {
        if (observer != null) observer.onCapturerStopped();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.fps = framerate;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}

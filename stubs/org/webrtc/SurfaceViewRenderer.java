// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The view the stream is drawn into. This stand-in's frames are plain (one colour), so it shows a
 * frame by filling itself with that colour, on the main thread.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private volatile int frameWidth, frameHeight, frameRotation, frameColor;
    private volatile boolean firstShown;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        int w = frame.getRotatedWidth(), h = frame.getRotatedHeight();
        boolean resized = w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation;
        frameWidth = w;
        frameHeight = h;
        frameRotation = frame.getRotation();
        int color = frame.getBuffer() instanceof VideoFrame.PlainBuffer
                ? ((VideoFrame.PlainBuffer) frame.getBuffer()).getColor() : 0xFF000000;
        frameColor = color;
        RendererCommon.RendererEvents ev = events;
        if (ev != null && resized) ev.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        main.post(() -> {
            setBackgroundColor(color);
            if (!firstShown) {
                firstShown = true;
                if (ev != null) ev.onFirstFrameRendered();
            }
        });
    }

    /** The colour of the last frame drawn (ARGB), 0 before the first. */
    public int getFrameColor() {
        return frameColor;
    }

    public void release() {
        events = null;
    }
}

// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

/** The thread and texture a capturer delivers frames on; this stand-in keeps only the thread. */
public class SurfaceTextureHelper {
    private final android.os.HandlerThread thread;
    private int minFps;

    private SurfaceTextureHelper(String threadName) {
        thread = new android.os.HandlerThread(threadName);
        thread.start();
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public android.os.Handler getHandler() {
        return new android.os.Handler(thread.getLooper());
    }

    /** Repeats the last frame so at least this many frames a second go out. */
    public void setMinFPS(int fps) {
        minFps = fps;
    }

    public int getMinFPS() {
        return minFps;
    }

    public void dispose() {
        thread.quitSafely();
    }
}

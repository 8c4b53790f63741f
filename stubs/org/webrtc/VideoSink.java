// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

/** Takes video frames. */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}

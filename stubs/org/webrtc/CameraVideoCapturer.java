// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

/** A camera as a video source. */
public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }
}

// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

/** Writes received video to a file; nothing here calls it, the type is only declared. */
public class VideoFileRenderer {
}

package org.garsario;

/** The stack's source stamp, answered to a "version" request over signalling. */
public final class WebRTCVersion {
    public static final String kSourceTimestamp = "WebRTC source stamp 2026-04-27T00:00:00";

    private WebRTCVersion() {
    }
}

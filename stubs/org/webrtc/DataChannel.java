// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A data channel. This stand-in carries it over its peer connection's link (see PeerConnection):
 * what the app sends reaches the remote peer, what the peer sends comes back to the observer.
 */
public class DataChannel {
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final PeerConnection owner;
    private volatile Observer observer;
    private volatile State state = State.CONNECTING;

    DataChannel(String label, PeerConnection owner) {
        this.label = label;
        this.owner = owner;
    }

    public String label() {
        return label;
    }

    public State state() {
        return state;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    /** Sends while open; false otherwise. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        ByteBuffer b = buffer.data.duplicate();
        byte[] bytes = new byte[b.remaining()];
        b.get(bytes);
        return owner.sendData(label, bytes, buffer.binary);
    }

    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        observer = null;
    }

    void setState(State s) {
        if (state == s) return;
        state = s;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }

    void receive(byte[] bytes, boolean binary) {
        Observer o = observer;
        if (o != null) o.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
    }
}

package org.garsario;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * The device agent's virtual camera and microphone, fed by the clients that subscribe to them.
 * It tells its owner (onNotifyCallback) how many clients feed it.
 */
public class VirtualDevice implements VideoSink {
    public interface VirtualEvents {
        void onNotifyCallback(String replyTo, int virtualType, int virtualStatus, int val1, int val2, int val3);
    }

    /** Virtual type of the camera in notifications (1 is audio playback). */
    static final int TYPE_CAMERA = 2;

    private final VirtualEvents events;
    private final Set<String> clients = ConcurrentHashMap.newKeySet();
    private volatile boolean started;
    private volatile int frames;

    public VirtualDevice(VirtualEvents events) {
        this.events = events;
    }

    public void start(Context context) {
        started = true;
    }

    public void addClient(String client) {
        clients.add(client);
    }

    public void removeClient(String client) {
        clients.remove(client);
    }

    /** Reports the camera's state: started or not, clients, frames received. */
    public void getVirDeviceInfo() {
        if (events != null) events.onNotifyCallback("", TYPE_CAMERA, started ? 1 : 0, clients.size(), frames, 0);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (started) frames++;
    }
}

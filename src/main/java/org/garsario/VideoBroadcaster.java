package org.garsario;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/** Hands each captured frame to every sink added. */
public class VideoBroadcaster implements CapturerObserver {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void onCapturerStopped() {
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        for (VideoSink s : sinks) s.onFrame(frame);
    }
}

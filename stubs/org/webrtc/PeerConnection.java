// Stand-in for org.webrtc (the native WebRTC stack can't run on this JVM): only the members this app calls.
package org.webrtc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A peer connection. This stand-in completes the SDP exchange it is given (offer, then answer,
 * in the states the real stack allows), then connects to the remote peer's TCP host candidate on
 * loopback; once that link is up it reports ICE connected. Over the link, one JSON object a line:
 * first {"kind":"hello","ufrag":REMOTE_UFRAG}, then data-channel messages both ways
 * ({"kind":"data","label","binary","data":base64}) and plain video frames from the peer
 * ({"kind":"frame","width","height","color":ARGB}). Callbacks come on its signalling thread.
 */
public class PeerConnection {
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        private IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "", password = "";

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onConnectionChange(PeerConnectionState newState);

        void onDataChannel(DataChannel dataChannel);

        void onAddTrack(VideoTrack track);
    }

    private final Observer observer;
    private final ExecutorService signalling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pc-signalling");
        t.setDaemon(true);
        return t;
    });
    private final String ufrag = UUID.randomUUID().toString().substring(0, 8);
    private final Map<String, DataChannel> channels = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final VideoTrack remoteVideo = new VideoTrack("remote-video");
    private SignalingState signalingState = SignalingState.STABLE;
    private SessionDescription local, remote;
    private volatile PeerConnectionState state = PeerConnectionState.NEW;
    private volatile Socket link;
    private OutputStream linkOut;
    private Integer maxBitrateBps;
    private volatile int framesReceived, frameWidth, frameHeight;
    /** What the link actually carried in: its lines (one per packet) and bytes, and the connect round trip. */
    private volatile int packetsReceived, bytesReceived;
    private volatile double roundTripSeconds;
    private final java.util.ArrayDeque<Long> frameTimesUs = new java.util.ArrayDeque<>();

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.observer = observer;
    }

    /**
     * Builds the same text for every call, changing only a=setup (actpass for an offer, active for
     * an answer). It lists no fingerprint and ignores which tracks or channels were added, whereas
     * real descriptions do not.
     */
    private String sdp(SessionDescription.Type type) {
        return "v=0\r\no=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=group:BUNDLE 0 1 2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=ice-ufrag:" + ufrag + "\r\na=rtpmap:96 H264/90000\r\na=recvonly\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\na=rtpmap:111 opus/48000/2\r\na=recvonly\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:2\r\n"
                + "a=setup:" + (type == SessionDescription.Type.OFFER ? "actpass" : "active") + "\r\n";
    }

    private static String ufragOf(String sdp) {
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("a=ice-ufrag:")) return line.substring("a=ice-ufrag:".length()).trim();
        }
        return null;
    }

    /**
     * The constraints are ignored here. A real offer reflects its constraints and transceivers.
     */
    public void createOffer(SdpObserver obs, MediaConstraints constraints) {
        signalling.execute(() -> {
            if (signalingState == SignalingState.CLOSED) obs.onCreateFailure("closed");
            else obs.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(SessionDescription.Type.OFFER)));
        });
    }

    public void createAnswer(SdpObserver obs, MediaConstraints constraints) {
        signalling.execute(() -> {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                obs.onCreateFailure("CreateAnswer called without a remote offer (state " + signalingState + ")");
            } else {
                obs.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(SessionDescription.Type.ANSWER)));
            }
        });
    }

    public void setLocalDescription(SdpObserver obs, SessionDescription sdp) {
        signalling.execute(() -> {
            if (sdp.type == SessionDescription.Type.OFFER && signalingState == SignalingState.STABLE) {
                signalingState = SignalingState.HAVE_LOCAL_OFFER;
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                signalingState = SignalingState.STABLE;
            } else {
                obs.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " in state " + signalingState);
                return;
            }
            local = sdp;
            obs.onSetSuccess();
            // One host candidate: this side opens the link (tcptype active).
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:1 1 tcp 2122260223 127.0.0.1 9 typ host tcptype active ufrag " + ufrag));
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver obs, SessionDescription sdp) {
        signalling.execute(() -> {
            if (ufragOf(sdp.description) == null) {
                obs.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + ": no ice-ufrag");
                return;
            }
            if (sdp.type == SessionDescription.Type.OFFER && signalingState == SignalingState.STABLE) {
                signalingState = SignalingState.HAVE_REMOTE_OFFER;
            } else if (sdp.type == SessionDescription.Type.ANSWER && signalingState == SignalingState.HAVE_LOCAL_OFFER) {
                signalingState = SignalingState.STABLE;
            } else {
                obs.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " in state " + signalingState);
                return;
            }
            remote = sdp;
            obs.onSetSuccess();
            // Passes the VideoTrack itself to the observer, whereas the real Observer.onAddTrack
            // receives an RtpReceiver and streams.
            if (sdp.description.contains("m=video")) observer.onAddTrack(remoteVideo);
            maybeConnect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        signalling.execute(() -> {
            remoteCandidates.add(candidate);
            maybeConnect();
        });
        // Always reports true, even before any remote description is set. The real call can return
        // false for a candidate it rejects.
        return true;
    }

    /**
     * Init is ignored, and a second channel with the same label replaces the first in the map. If
     * the link is already connected, the channel opens at once without any negotiation.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel dc = new DataChannel(label, this);
        synchronized (channels) {
            channels.put(label, dc);
        }
        if (state == PeerConnectionState.CONNECTED) dc.setState(DataChannel.State.OPEN);
        return dc;
    }

    public PeerConnectionState connectionState() {
        return state;
    }

    /** Caps what the remote sender may send; the peer is told over the link. */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        // Here min and current are ignored, and only max is stored. The real call hands all three
        // limits to the native stack.
        maxBitrateBps = max;
        return true;
    }

    /**
     * Builds the report from the link's own counters under fixed ids. packetsLost and
     * totalDecodeTime are always 0, and video packetsReceived is the frame count rather than
     * measured RTP counts.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        signalling.execute(() -> {
            long now = System.nanoTime() / 1000;
            Map<String, RTCStats> m = new LinkedHashMap<>();
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("kind", "video");
            video.put("frameWidth", frameWidth);
            video.put("frameHeight", frameHeight);
            video.put("framesReceived", framesReceived);
            video.put("framesDecoded", framesReceived);
            // framesPerSecond counts frames whose times fall within the last second. For example,
            // frames 1.2 s, 0.5 s and 0.1 s old give 2.
            int lastSecond;
            synchronized (frameTimesUs) {
                while (!frameTimesUs.isEmpty() && frameTimesUs.peekFirst() <= now - 1_000_000) frameTimesUs.pollFirst();
                lastSecond = frameTimesUs.size();
            }
            video.put("framesPerSecond", (double) lastSecond);
            video.put("packetsLost", 0);
            video.put("packetsReceived", framesReceived);
            video.put("totalDecodeTime", 0.0);
            m.put("IT01V", new RTCStats(now, "inbound-rtp", "IT01V", video));
            // No audio is carried: its counts stay 0.
            Map<String, Object> audio = new LinkedHashMap<>();
            audio.put("kind", "audio");
            audio.put("packetsLost", 0);
            audio.put("packetsReceived", 0);
            m.put("IT01A", new RTCStats(now, "inbound-rtp", "IT01A", audio));
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("localCandidateId", "L1");
            pair.put("remoteCandidateId", "R1");
            pair.put("currentRoundTripTime", roundTripSeconds);
            pair.put("state", state == PeerConnectionState.CONNECTED ? "succeeded" : "in-progress");
            m.put("CP1", new RTCStats(now, "candidate-pair", "CP1", pair));
            Map<String, Object> transport = new LinkedHashMap<>();
            transport.put("selectedCandidatePairId", "CP1");
            transport.put("bytesReceived", bytesReceived);
            transport.put("packetsReceived", packetsReceived);
            m.put("T01", new RTCStats(now, "transport", "T01", transport));
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("candidateType", "host");
            l.put("address", "127.0.0.1");
            m.put("L1", new RTCStats(now, "local-candidate", "L1", l));
            Map<String, Object> r = new LinkedHashMap<>(l);
            r.put("ip", "127.0.0.1");
            m.put("R1", new RTCStats(now, "remote-candidate", "R1", r));
            RTCStatsReport report = new RTCStatsReport(now, m);
            Logging.d("PeerConnection", "stats " + report);
            callback.onStatsDelivered(report);
        });
    }

    /** Connects once both descriptions are set and a remote TCP host candidate is known. */
    private void maybeConnect() {
        if (state != PeerConnectionState.NEW || local == null || remote == null || signalingState != SignalingState.STABLE) return;
        InetSocketAddress target = null;
        for (IceCandidate c : remoteCandidates) {
            String[] f = c.sdp.trim().split("\\s+");
            // candidate:FOUNDATION COMPONENT tcp PRIORITY ADDRESS PORT typ host
            if (f.length >= 8 && f[2].equalsIgnoreCase("tcp") && f[7].equals("host")) {
                target = new InetSocketAddress(f[4], Integer.parseInt(f[5]));
                break;
            }
        }
        if (target == null) return;
        setState(PeerConnectionState.CONNECTING);
        InetSocketAddress to = target;
        Thread t = new Thread(() -> runLink(to), "pc-link");
        t.setDaemon(true);
        t.start();
    }

    private void setState(PeerConnectionState s) {
        if (state == s || state == PeerConnectionState.CLOSED) return;
        state = s;
        observer.onConnectionChange(s);
    }

    /** Runs on the signalling thread, unless the connection is already disposed. */
    private void post(Runnable r) {
        try {
            signalling.execute(r);
        } catch (java.util.concurrent.RejectedExecutionException disposed) {
            // disposed: nothing left to tell
        }
    }

    private void runLink(InetSocketAddress to) {
        try (Socket s = new Socket()) {
            long start = System.nanoTime();
            s.connect(to, 5000);
            // The round trip here is the TCP connect time, not the result of an ICE connectivity
            // check.
            roundTripSeconds = (System.nanoTime() - start) / 1e9;
            link = s;
            synchronized (this) {
                linkOut = s.getOutputStream();
            }
            writeLine("{\"kind\":\"hello\",\"ufrag\":\"" + ufragOf(remote.description) + "\"}");
            post(() -> {
                setState(PeerConnectionState.CONNECTED);
                synchronized (channels) {
                    for (DataChannel dc : channels.values()) dc.setState(DataChannel.State.OPEN);
                }
            });
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) onLinkLine(line);
            post(() -> setState(PeerConnectionState.DISCONNECTED));
        } catch (IOException e) {
            post(() -> setState(state == PeerConnectionState.CONNECTED
                    ? PeerConnectionState.DISCONNECTED : PeerConnectionState.FAILED));
        } finally {
            post(() -> {
                synchronized (channels) {
                    for (DataChannel dc : channels.values()) dc.setState(DataChannel.State.CLOSED);
                }
            });
        }
    }

    private void onLinkLine(String line) {
        packetsReceived++;
        bytesReceived += line.getBytes(StandardCharsets.UTF_8).length + 1;
        try {
            org.json.JSONObject m = new org.json.JSONObject(line);
            String kind = m.optString("kind");
            if (kind.equals("frame")) {
                frameWidth = m.getInt("width");
                frameHeight = m.getInt("height");
                framesReceived++;
                synchronized (frameTimesUs) {
                    frameTimesUs.addLast(System.nanoTime() / 1000);
                }
                remoteVideo.deliver(new VideoFrame(new VideoFrame.PlainBuffer(frameWidth, frameHeight, m.getInt("color")),
                        m.optInt("rotation", 0), System.nanoTime()));
            } else if (kind.equals("data")) {
                DataChannel dc;
                synchronized (channels) {
                    dc = channels.get(m.optString("label"));
                    if (dc == null && !channels.isEmpty()) dc = channels.values().iterator().next();
                }
                // On the signalling thread, after the channel was reported open, as a real channel delivers.
                if (dc != null) {
                    DataChannel channel = dc;
                    byte[] data = Base64.getDecoder().decode(m.getString("data"));
                    boolean binary = m.optBoolean("binary");
                    post(() -> channel.receive(data, binary));
                }
            }
        } catch (org.json.JSONException e) {
            Logging.e("PeerConnection", "bad link line: " + line);
        }
    }

    boolean sendData(String label, byte[] bytes, boolean binary) {
        try {
            org.json.JSONObject m = new org.json.JSONObject();
            m.put("kind", "data");
            m.put("label", label);
            m.put("binary", binary);
            m.put("data", Base64.getEncoder().encodeToString(bytes));
            return writeLine(m.toString());
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    private synchronized boolean writeLine(String line) {
        if (linkOut == null) return false;
        try {
            linkOut.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            linkOut.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        // Only queues the work on the signalling thread and returns at once, so connectionState()
        // can still read the old state just after the call. The channels close later, when
        // runLink's finally step runs.
        signalling.execute(() -> {
            signalingState = SignalingState.CLOSED;
            Socket s = link;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            setState(PeerConnectionState.CLOSED);
        });
    }

    public void dispose() {
        close();
        signalling.shutdown();
    }
}

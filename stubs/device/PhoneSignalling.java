// Stand-in for a vendor cloud phone's stream side (its signalling over NATS and its media peer):
// not the real device. It listens on "<instanceId>.*" of the NATS server; a client's publish (with
// a stream token the stand-in server signed for this instance) opens a session: the phone sends
// the relay login (coturnAuth) when asked for a relay, its offer and its TCP host candidate, takes
// the client's answer and candidates, and once the client's peer connection (the org.webrtc
// stand-in) links up it sends the auth result and plain frames of its screen colour, and records
// what the client sends over the data channel. A client's own offer is answered too.
package device;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Nats;
import io.nats.client.Options;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PhoneSignalling {
    /** One client's stream: its media link listener and the ufrag its hello must name. */
    private final class Session {
        final String peer;
        final boolean authorised;
        final String ufrag = UUID.randomUUID().toString().substring(0, 8);
        final ServerSocket server;
        volatile Socket link;
        volatile int width, height;

        Session(String peer, boolean authorised, int width, int height) throws IOException {
            this.peer = peer;
            this.authorised = authorised;
            this.width = width;
            this.height = height;
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::serve, "phone-media-" + peer);
            t.setDaemon(true);
            t.start();
        }

        String sdp(String type) {
            return "v=0\r\no=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                    + "a=group:BUNDLE 0 1 2\r\n"
                    + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=ice-ufrag:" + ufrag + "\r\na=rtpmap:96 H264/90000\r\na=sendonly\r\n"
                    + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\na=rtpmap:111 opus/48000/2\r\na=sendonly\r\n"
                    + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:2\r\n"
                    + "a=setup:" + (type.equals("offer") ? "actpass" : "passive") + "\r\n";
        }

        String candidate() {
            return "candidate:1 1 tcp 2122260223 127.0.0.1 " + server.getLocalPort() + " typ host tcptype passive";
        }

        private void serve() {
            try (ServerSocket ss = server; Socket s = ss.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                JSONObject hello = new JSONObject(in.readLine());
                if (!ufrag.equals(hello.optString("ufrag"))) return; // a link it never negotiated
                link = s;
                OutputStream out = s.getOutputStream();
                sendData(out, new JSONObject().put("action", "auths").put("result", authorised ? 0 : -1)
                        .put("msg", authorised ? "success" : "stream token invalid").toString());
                if (!authorised) return;
                sendFrame(out);
                String line;
                while ((line = in.readLine()) != null) {
                    JSONObject m = new JSONObject(line);
                    if (!m.optString("kind").equals("data")) continue;
                    String text = new String(Base64.getDecoder().decode(m.getString("data")), StandardCharsets.UTF_8);
                    channel.add(m.optBoolean("binary") ? "binary:" + text.length() : text);
                    JSONObject c = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
                    if (c.optString("type").equals("setVideoSize")) {
                        width = c.getInt("width");
                        height = c.getInt("height");
                        sendFrame(out);
                    }
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                sessions.remove(peer, this);
            }
        }

        private synchronized void sendFrame(OutputStream out) throws Exception {
            write(out, new JSONObject().put("kind", "frame").put("width", width).put("height", height)
                    .put("color", phone.screen.getRGB()).toString());
        }

        private void sendData(OutputStream out, String text) throws Exception {
            write(out, new JSONObject().put("kind", "data").put("label", "ApprtcDemo data").put("binary", false)
                    .put("data", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))).toString());
        }

        private synchronized void write(OutputStream out, String line) throws IOException {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        void close() {
            try {
                server.close();
                if (link != null) link.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final CloudPhone phone;
    private final String secret;
    private final Connection nats;
    private final String url;
    private Dispatcher dispatcher;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final List<String> signals = new CopyOnWriteArrayList<>();
    final List<String> channel = new CopyOnWriteArrayList<>();
    /** Off the network: streams are cut and signalling goes unanswered. */
    private volatile boolean offline;

    PhoneSignalling(CloudPhone phone, String secret, String natsUrl) throws IOException, InterruptedException {
        this.phone = phone;
        this.secret = secret;
        this.url = natsUrl;
        nats = Nats.connect(new Options.Builder().server(natsUrl).connectionTimeout(Duration.ofSeconds(5)).build());
    }

    String url() {
        return url;
    }

    /** Listens on the instance's room: "<instanceId>.<client>". */
    synchronized void listen(String instanceId) {
        if (dispatcher != null) nats.closeDispatcher(dispatcher);
        dispatcher = nats.createDispatcher(msg -> {
            String subject = msg.getSubject();
            String peer = subject.substring(subject.lastIndexOf('.') + 1);
            String body = new String(msg.getData(), StandardCharsets.UTF_8);
            signals.add(body);
            try {
                onMessage(peer, new JSONObject(body));
            } catch (Exception e) {
                System.err.println("cloud phone signalling: " + e);
            }
        });
        dispatcher.subscribe(instanceId + ".*");
    }

    private void send(String peer, JSONObject m) {
        nats.publish(peer, m.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void onMessage(String peer, JSONObject m) throws Exception {
        if (offline) return; // recorded, never answered
        switch (m.optString("action")) {
            case "publish": {
                Session old = sessions.remove(peer);
                if (old != null) old.close();
                boolean ok = VendorToken.valid(secret, m.optString("authToken"), phone.instanceId());
                Session s = new Session(peer, ok, m.optInt("width", 720), m.optInt("height", 1280));
                sessions.put(peer, s);
                if (m.has("iceServers")) {
                    // The relay login, time-limited as TURN REST credentials: "expiry:peer", HMAC-SHA1.
                    String user = (System.currentTimeMillis() / 1000 + 86400) + ":" + peer;
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                    String pass = Base64.getEncoder().encodeToString(mac.doFinal(user.getBytes(StandardCharsets.UTF_8)));
                    send(peer, new JSONObject().put("action", "coturnAuth").put("uri", m.getString("iceServers"))
                            .put("username", user).put("password", pass));
                }
                send(peer, new JSONObject().put("action", "offer").put("sdp", s.sdp("offer")));
                send(peer, new JSONObject().put("action", "candidate").put("label", 0).put("id", "0").put("candidate", s.candidate()));
                break;
            }
            case "offer": {
                Session s = sessions.get(peer);
                if (s == null) break;
                send(peer, new JSONObject().put("action", "answer").put("sdp", s.sdp("answer")));
                send(peer, new JSONObject().put("action", "candidate").put("label", 0).put("id", "0").put("candidate", s.candidate()));
                break;
            }
            case "unpublish": {
                Session s = sessions.remove(peer);
                if (s != null) s.close();
                break;
            }
            default:
                // answer and candidate: the link itself shows whether they fitted
        }
    }

    /** The phone drops off the network: its streams end and it answers no signalling. */
    void goOffline() {
        offline = true;
        for (Session s : sessions.values()) s.close();
        sessions.clear();
    }

    void stop() {
        for (Session s : sessions.values()) s.close();
        sessions.clear();
        try {
            nats.close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

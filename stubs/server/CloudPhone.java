// Stand-in device for tests and the start command: not the real cloud phone.
//
// The screen-and-input side of one own-server cloud phone, beside its DeviceAgent on the same
// loopback address: the player port (task port + 3) speaks the line protocol of the player's native
// stand-in (stubs/native/lrykplayer.c), and the tcpPort listener takes the camera push (the raw
// H.264 bytes the app's H264TcpClient sends). It records the keys, text, touches and camera bytes it
// receives, and tests can make it send device events or drop the connection.
package server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.Executor;

public final class CloudPhone {
    private final Store store;
    private final long devId;
    private final ServerSocket player, camera;
    private volatile Socket live;
    private volatile int connections;
    private volatile int maxFps;
    private final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());
    private final List<String> texts = Collections.synchronizedList(new ArrayList<>());
    private final List<String> touches = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream cameraBytes = new ByteArrayOutputStream();

    CloudPhone(Store store, Store.Device d, int playerPort, Executor pool) throws IOException {
        this.store = store;
        this.devId = d.devId;
        InetAddress host = InetAddress.getByName(d.agentHost);
        player = new ServerSocket();
        player.bind(new InetSocketAddress(host, playerPort));
        camera = new ServerSocket();
        try {
            camera.bind(new InetSocketAddress(host, d.tcpPort));
        } catch (IOException e) {
            player.close();
            throw e;
        }
        pool.execute(() -> accept(player, this::play));
        pool.execute(() -> accept(camera, this::receiveCamera));
    }

    void stop() {
        try {
            player.close();
            camera.close();
            dropConnection();
        } catch (IOException ignored) {
        }
    }

    private interface Session {
        void run(Socket s) throws IOException;
    }

    private void accept(ServerSocket server, Session session) {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                session.run(s);
            } catch (IOException e) {
                // closed by the peer, by dropConnection or by stop
            }
        }
    }

    /** One player session: HELLO <deviceId> <token> <maxfps>, then the input lines until the end. */
    private void play(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        String[] hello = String.valueOf(in.readLine()).split(" ");
        if (hello.length < 4 || !"HELLO".equals(hello[0]) || !hello[1].equals(Long.toString(devId)) || !allowed(hello[2])) {
            return; // refused: the connection just closes
        }
        int w = 720, h = 1280;
        synchronized (store) {
            Catalogue.Model m = store.catalogue.model(store.devices.get(devId).catalogue);
            if (m != null && m.Size.matches("\\d+x\\d+")) {
                w = Integer.parseInt(m.Size.split("x")[0]);
                h = Integer.parseInt(m.Size.split("x")[1]);
            }
        }
        live = s;
        maxFps = Integer.parseInt(hello[3]);
        connections++;
        // Stream parameters (SPS and PPS of a baseline stream), then one frame.
        send("VIDEO " + w + " " + h + " 6742c01e 68ce3c80");
        send("FRAME 0000000165888080");
        for (String line; (line = in.readLine()) != null; ) {
            String[] f = line.split(" ", 2);
            switch (f[0]) {
                case "KEY": keys.add(Integer.parseInt(f[1])); break;
                case "TEXT": texts.add(new String(HexFormat.of().parseHex(f.length > 1 ? f[1] : ""), StandardCharsets.UTF_8)); break;
                case "TOUCH": touches.add(f[1]); break;
                default: break; // IME, IMEHEI, AUDIO: nothing to show here
            }
        }
    }

    private void receiveCamera(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            synchronized (cameraBytes) {
                cameraBytes.write(buf, 0, n);
            }
        }
    }

    private boolean allowed(String token) {
        synchronized (store) {
            Store.User u = store.userByToken(token);
            Store.Device d = store.devices.get(devId);
            return u != null && d != null && store.canSee(u, d);
        }
    }

    private synchronized void send(String line) throws IOException {
        Socket s = live;
        if (s == null) throw new IOException("no player connected");
        OutputStream out = s.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // ---- for test code ----

    /** Player sessions accepted so far. */
    public int connections() {
        return connections;
    }

    /** The frame-rate level the last player session asked for. */
    public int maxFps() {
        return maxFps;
    }

    public List<Integer> keys() {
        return new ArrayList<>(keys);
    }

    public List<String> texts() {
        return new ArrayList<>(texts);
    }

    /** "type x y width height" of each touch. */
    public List<String> touches() {
        return new ArrayList<>(touches);
    }

    public byte[] cameraBytes() {
        synchronized (cameraBytes) {
            return cameraBytes.toByteArray();
        }
    }

    /** A device event (0x1 keyboard request, ...) to the connected player. */
    public void sendEvent(int type, int arg) throws IOException {
        send("EVENT " + type + " " + arg);
    }

    /** A device event with text (21 start the camera push, 22 stop it). */
    public void sendEventEx(int type, String text) throws IOException {
        send("EVENTEX " + type + " " + text);
    }

    /** The screen turned: 0 portrait, 1 landscape. */
    public void rotate(int rotation) throws IOException {
        send("ROTATE " + rotation);
    }

    /** Ends the player session as a lost network would. */
    public void dropConnection() throws IOException {
        Socket s = live;
        live = null;
        if (s != null) s.close();
    }
}

// Stand-in backend for tests and the start command: not the real service.
//
// The HTTP agent of one own-server cloud phone (phonetype 0). The app reaches it at
// http://<machine.network.domain>:<task_port>/ as handed out by client/dev_network; each device
// gets its own loopback address (127.0.0.N) on the main server's port, so devices are told apart
// by address and the app's per-host failover registry never sees them as the main host.
// Served here: /snapex (screenshot PNG), /command (device info), /action (reboot), /reset, and
// /downloadsyn (a pushed file: fetched from its URL and kept, by name, on the phone).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;

final class DeviceAgent {
    private final Store store;
    final long devId;
    private final HttpServer http;
    /** Times of the last reboot and factory reset asked for (millis, 0 = never). */
    long lastReboot, lastReset;
    /** The device itself: the player (task port + 3) and camera-push listeners. */
    final CloudPhone phone;
    /** Files pushed to the phone by /downloadsyn: name (from the URL's name parameter) to bytes. */
    final java.util.Map<String, byte[]> pushed = new java.util.LinkedHashMap<>();

    DeviceAgent(Store store, Store.Device d, int port, Executor pool) throws IOException {
        this.store = store;
        this.devId = d.devId;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(d.agentHost), port), 0);
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            Reply reply;
            try {
                reply = handle(new Req(ex));
            } catch (Exception e) {
                reply = Reply.err(Reply.FAIL, "设备错误: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        });
        try {
            phone = new CloudPhone(store, d, port + 3, pool);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        http.start();
    }

    void stop() {
        phone.stop();
        http.stop(0);
    }

    private Reply handle(Req q) throws IOException {
        Store.Device d;
        synchronized (store) {
            d = store.devices.get(devId);
        }
        switch (q.path) {
            case "command": {
                // POST form cmd=getdevmin|getdev, from=2. Raw DevInfoResponse; ip must equal lan_ip.
                Catalogue.Model m = store.catalogue.model(d.catalogue);
                return Reply.json(Reply.obj("code", "200", "devinfo", Reply.obj(
                        "dpi", m == null ? "720x1280" : m.Size, "ip", d.lanIp,
                        "mem", m == null ? "" : m.Mem, "sysinfo", Reply.obj("ver", m == null ? "" : m.Sys))));
            }
            case "snapex": {
                // GET ?index=N&isSave=bool&type=png&token=T: a screenshot of the phone.
                if (!allowed(q, d)) return Reply.err(Reply.TOKEN_EXPIRED, "无权访问该设备");
                int w = 180, h = 320;
                Catalogue.Model m = store.catalogue.model(d.catalogue);
                if (m != null && m.Size.matches("\\d+x\\d+")) {
                    String[] s = m.Size.split("x");
                    w = Integer.parseInt(s[0]) / 4;
                    h = Integer.parseInt(s[1]) / 4;
                }
                return Reply.bytes("image/png", Images.png("dev" + d.devId, w, h));
            }
            case "action": {
                // GET ?do=reboot|wipe&token=T&type=1&from=2: read by the app as a Gson String, where
                // "200" and "201" are success; a refusal answers another code.
                if (!allowed(q, d)) return Reply.json(String.valueOf(Reply.FAIL));
                if ("wipe".equals(q.param("do"))) lastReset = System.currentTimeMillis();
                else lastReboot = System.currentTimeMillis();
                return Reply.json("200");
            }
            case "reset": {
                // GET ?token=T&from=2: factory reset. ApiResponse<String>.
                if (!allowed(q, d)) return Reply.err(Reply.TOKEN_EXPIRED, "无权访问该设备");
                lastReset = System.currentTimeMillis();
                return Reply.ok("恢复出厂设置中", "200");
            }
            case "downloadsyn": {
                // POST form install=true|false, token, url: fetch the file; ApiResponse<PushTask>.
                if (!allowed(q, d)) return Reply.err(Reply.TOKEN_EXPIRED, "无权访问该设备");
                java.net.URI uri = java.net.URI.create(q.param("url"));
                if (uri.getHost() == null || !InetAddress.getByName(uri.getHost()).isLoopbackAddress())
                    return Reply.ok(Reply.obj("status", "fail", "message", "下载地址不可用", "totalTasks", 0));
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) uri.toURL().openConnection();
                byte[] data;
                try (java.io.InputStream in = c.getInputStream()) {
                    data = in.readAllBytes();
                } catch (IOException e) {
                    return Reply.ok(Reply.obj("status", "fail", "message", "下载失败", "totalTasks", 0));
                }
                String name = Req.parse(uri.getRawQuery()).getOrDefault("name", "file");
                synchronized (this) {
                    pushed.put(name, data);
                }
                return Reply.ok(Reply.obj("status", "success", "message", "true".equals(q.param("install")) ? "已下载，安装中" : "已下载", "totalTasks", 1));
            }
            default:
                return Reply.notFound("/" + q.path);
        }
    }

    /** The token must belong to a user who currently sees this device (owner or share target). */
    private boolean allowed(Req q, Store.Device d) {
        Store.User u = store.userByToken(q.token());
        return u != null && d != null && store.canSee(u, d);
    }
}

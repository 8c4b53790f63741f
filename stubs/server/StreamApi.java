// Stand-in backend for tests and the start command: not the real service.
// The vendor instance API (host "tencent", paths under api/) that streaming a vendor (Tencent,
// phonetype 1) cloud phone needs: control tokens for the control channel (previews, screenshots,
// clipboard) and stream tokens with the signalling and relay addresses. Tokens are signed with the
// server's vendor secret (device.VendorToken), which the stand-in phones check. Pushing a drive
// file to a vendor phone (app/install, file/upload) fetches its push URL and hands the bytes to
// the stand-in phone (device.CloudPhone.receive).
// Replies are the vendor's ResultData envelope: {"status":0,"message":"success","data":...}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import device.VendorToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StreamApi {
    /** Lifetime of the tokens handed out. */
    static final long TOKEN_SECONDS = 2 * 3600;

    /** Where a vendor phone is reached: its NATS signalling URL and its relay (coturn) address. */
    static final class Endpoints {
        final String signal, relay;

        Endpoints(String signal, String relay) {
            this.signal = signal;
            this.relay = relay;
        }
    }

    private final Store store;
    final String secret;
    /** Signalling and relay addresses of each vendor phone, by instance id. */
    final Map<String, Endpoints> endpoints = new ConcurrentHashMap<>();

    StreamApi(Store store, String secret) {
        this.store = store;
        this.secret = secret;
    }

    void register(StubServer.Router r) {
        r.add("POST", "api/v1/instance/control/token/get", this::controlToken);
        r.add("POST", "api/v2/instance/control/token/get", this::controlTokens);
        r.add("POST", "api/v1/instance/stream/token/get", this::streamToken);
        r.add("POST", "api/v2/instance/stream/token/get", this::streamToken2);
        r.add("GET", "tencent/instancetoken", this::saveInstanceToken);
        r.add("POST", "api/v2/instance/app/install", q -> push(q, true));
        r.add("POST", "api/v2/instance/file/upload", q -> push(q, false));
    }

    /** The stand-in phone of each vendor instance, by instance id (pushed files go to it). */
    final Map<String, device.CloudPhone> phones = new ConcurrentHashMap<>();

    /**
     * POST v2/instance/app/install and v2/instance/file/upload, Q token idcu, {instanceIds, url,
     * md5, path}: fetches the file from url (a loopback address: this server's push URL) and hands
     * it to each instance's phone, which installs an APK or stores the file. A list of
     * PushTaskResult, one per instance.
     */
    private Reply push(Req q, boolean install) throws java.io.IOException {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        JsonObject b = body(q);
        List<String> ids = ids(b);
        if (ids.isEmpty() || owned(u, ids) == null) return result(Reply.FAIL, "实例不存在", null);
        java.net.URI uri = java.net.URI.create(b.has("url") ? b.get("url").getAsString() : "");
        if (uri.getHost() == null || !java.net.InetAddress.getByName(uri.getHost()).isLoopbackAddress())
            return result(Reply.FAIL, "下载地址不可用", null);
        byte[] data;
        try (java.io.InputStream in = uri.toURL().openStream()) {
            data = in.readAllBytes();
        } catch (java.io.IOException e) {
            return result(Reply.FAIL, "下载失败", null);
        }
        String name = Req.parse(uri.getRawQuery()).getOrDefault("name", "file");
        String path = b.has("path") ? b.get("path").getAsString() : "/data/media/0/";
        String task = Long.toString(System.nanoTime());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            device.CloudPhone phone = phones.get(ids.get(i));
            if (phone != null) phone.receive(path + name, data, install);
            out.add(Reply.obj("resourceId", ids.get(i), "taskId", task, "subTaskId", i,
                    "isSuccess", phone != null, "reason", phone != null ? "" : "实例离线"));
        }
        return result(0, "success", out);
    }

    /** Ids the app saved its session token for (tencent/instancetoken), oldest first. */
    final List<String> savedInstanceTokens = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** GET tencent/instancetoken?id&token&cks (the app's own host): keeps the session token for the id. ApiResponse<Boolean>. */
    private Reply saveInstanceToken(Req q) {
        if (store.userByToken(q.param("token")) == null) return Reply.tokenExpired();
        savedInstanceTokens.add(q.param("id"));
        return Reply.ok(true);
    }

    static Reply result(int status, String message, Object data) {
        return Reply.json(Reply.obj("status", status, "message", message, "data", data));
    }

    /** The user's vendor devices among the instance ids, or null when one is not theirs. */
    private List<Store.Device> owned(Store.User u, List<String> instanceIds) {
        List<Store.Device> out = new ArrayList<>();
        synchronized (store) {
            for (String id : instanceIds) {
                Store.Device found = null;
                for (Store.Device d : store.devices.values()) {
                    if (d.phonetype == 1 && LoginApi.instanceId(d).equals(id) && store.canSee(u, d)) found = d;
                }
                if (found == null) return null;
                out.add(found);
            }
        }
        return out;
    }

    private static long expiry() {
        return System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
    }

    private static List<String> ids(JsonObject body) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get("instanceIds");
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        return out;
    }

    private static JsonObject body(Req q) {
        String t = q.bodyText();
        return t.isBlank() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
    }

    /** POST v1/instance/control/token/get, Q token idcu, {instanceIds, deviceId}: one ControlTokenInfo. */
    private Reply controlToken(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        List<String> ids = ids(body(q));
        if (ids.isEmpty() || owned(u, ids) == null) return result(Reply.FAIL, "实例不存在", null);
        long exp = expiry();
        return result(0, "success", Reply.obj("token", VendorToken.issue(secret, ids, exp), "expireTime", Long.toString(exp)));
    }

    /** POST v2/instance/control/token/get: one ControlTokenInfo2 per instance. */
    private Reply controlTokens(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        List<String> ids = ids(body(q));
        List<Store.Device> ds = ids.isEmpty() ? null : owned(u, ids);
        if (ds == null) return result(Reply.FAIL, "实例不存在", null);
        long exp = expiry();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Store.Device d = ds.get(i);
            out.add(Reply.obj("instanceId", ids.get(i), "idc", LoginApi.idcUser(d), "ip", d.lanIp,
                    "token", VendorToken.issue(secret, List.of(ids.get(i)), exp), "expireTime", Long.toString(exp)));
        }
        return result(0, "success", out);
    }

    private Store.Device streamDevice(Req q, Store.User u) {
        JsonElement id = body(q).get("instanceId");
        if (id == null) return null;
        List<Store.Device> ds = owned(u, List.of(id.getAsString()));
        return ds == null ? null : ds.get(0);
    }

    /** POST v1/instance/stream/token/get, {instanceId, deviceId}: StreamTokenInfo. */
    private Reply streamToken(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        Store.Device d = streamDevice(q, u);
        Endpoints e = d == null ? null : endpoints.get(LoginApi.instanceId(d));
        if (e == null) return result(Reply.FAIL, "实例不存在", null);
        long exp = expiry();
        String id = LoginApi.instanceId(d);
        return result(0, "success", Reply.obj("deviceId", id, "token", VendorToken.issue(secret, List.of(id), exp),
                "expireTime", Long.toString(exp),
                "signalServer", Reply.obj("tcpAddr", e.signal, "wsAddr", e.signal),
                "coturnServers", List.of(Reply.obj("isp", 0, "addr", e.relay))));
    }

    /** POST v2/instance/stream/token/get: StreamTokenInfo2. */
    private Reply streamToken2(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        Store.Device d = streamDevice(q, u);
        Endpoints e = d == null ? null : endpoints.get(LoginApi.instanceId(d));
        if (e == null) return result(Reply.FAIL, "实例不存在", null);
        long exp = expiry();
        String id = LoginApi.instanceId(d);
        return result(0, "success", Reply.obj("deviceId", id, "token", VendorToken.issue(secret, List.of(id), exp),
                "expireTime", Long.toString(exp),
                "signalInfo", Reply.obj("signalTcp", e.signal, "signalWs", e.signal, "signalWss", e.signal),
                "coturnInfo", Reply.obj("coturnHttp", e.relay, "coturnHttps", e.relay)));
    }
}

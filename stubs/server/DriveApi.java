// Stand-in backend for tests and the start command: not the real service.
//
// The cloud drive (base host): list2, upload, download, delete, rename, share, shareinfo, sharelist,
// shareclose, push.json (push URL of a file) and the blob download behind it; plus the file-transfer
// socket the app's FileSocketClient speaks. Files live in memory: one blob per MD5, and per user a
// list of drive entries that point at blobs (a blob uploaded once is linked, not sent again).
//
// File socket (TCP, port 9652 on a loopback address of its own, 127.0.9.N; upload and download hand
// that address out): the client sends [1 up | 2 down][size int64 LE][offset int64 LE][16 MD5 bytes]
// [account UTF-8, no length]. Upload: we answer [1][size LE][offset LE] with the bytes we already
// hold, the client sends the rest, and once size bytes are in and their MD5 matches the file goes
// on the account's drive. Download: we send the blob from the client's offset to its end and close.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import com.google.gson.reflect.TypeToken;

final class DriveApi {
    /** The port FileSocketClient connects to on the address upload/download return. */
    static final int SOCKET_PORT = 9652;

    /** One file on a user's drive. Id is the content MD5 (hex), as the app expects. */
    static final class Entry {
        String id, name;
        long size;
        long createTime;
    }

    /** An upload in progress: the bytes received so far for (account, md5). */
    static final class Pending {
        String account, md5, name;
        long size;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    static final class Share {
        String path, key;
        long ownerId;
        long createTime, expireTime; // expireTime 0 = never
        boolean closed;
        final List<Entry> files = new ArrayList<>();
    }

    /** ExpireTime of a share that never expires: the app reads ExpireTime as a date, so a far one. */
    private static final String NEVER = "9999-12-31 23:59:59";
    private final Store store;
    /** Complete blobs by MD5. */
    final Map<String, byte[]> blobs = new HashMap<>();
    /** Drive entries by user id. */
    final Map<Long, List<Entry>> drives = new HashMap<>();
    /** Uploads in progress by account + "/" + md5. */
    final Map<String, Pending> pending = new HashMap<>();
    /** Downloads granted by the download endpoint: account + "/" + md5. */
    final Map<String, Boolean> grants = new HashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    /** Offset the socket answered to the last upload, and where the last download started. */
    volatile long lastUploadResume = -1, lastDownloadStart = -1;
    /** Test pacing: when set, the socket moves 8 KB every 10 ms (about 800 KB/s) both ways. */
    volatile boolean slow;
    private final SecureRandom random = new SecureRandom();
    private ServerSocket socketServer;
    /** The address of the file socket, handed to the app by upload and download. */
    String socketHost;

    DriveApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("GET", "list2", this::list);
        r.add("POST", "upload", this::upload);
        r.add("POST", "download", this::download);
        r.add("POST", "delete", this::delete);
        r.add("POST", "rename", this::rename);
        r.add("POST", "share", this::share);
        r.add("GET", "shareinfo", this::shareInfo);
        r.add("GET", "sharelist", this::shareList);
        r.add("POST", "shareclose", this::shareClose);
        r.add("POST", "push.json", this::pushUrl);
        r.add("GET", "blob", this::blob);
    }

    /** Opens the file socket on the first free 127.0.9.N:9652; its accept loop runs on pool. */
    void startSocket(ExecutorService pool) {
        for (int n = 1; n < 255 && socketServer == null; n++) {
            try {
                ServerSocket ss = new ServerSocket();
                ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.9." + n), SOCKET_PORT));
                socketServer = ss;
                socketHost = "127.0.9." + n;
            } catch (IOException e) {
                // taken by another server (another test JVM): try the next address
            }
        }
        if (socketServer == null) {
            System.err.println("stub server: no loopback address free for the file socket on port " + SOCKET_PORT);
            return;
        }
        pool.execute(() -> {
            while (!socketServer.isClosed()) {
                try {
                    Socket s = socketServer.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    void stopSocket() {
        try {
            if (socketServer != null) socketServer.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP ----

    private Store.User user(Req q) {
        return store.userByToken(q.token());
    }

    /** GET list2, Q token: ApiResponse<[UserFile]>. Len = bytes held, Size = file size. */
    private Reply list(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (Entry e : drive(u.id)) out.add(userFile(e));
        }
        return Reply.ok(out);
    }

    private Map<String, Object> userFile(Entry e) {
        return Reply.obj("CreateTime", enc(Store.time(e.createTime)), "Len", e.size, "Name", enc(e.name),
                "Size", e.size, "Id", e.id);
    }

    /**
     * POST upload, Q token, body "size:md5hex32name". Already on the drive: "exist". Blob known:
     * linked, "ok". Otherwise the socket address to send it to.
     */
    private Reply upload(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String[] p = parseSized(q.bodyText());
        if (p == null) return Reply.err(Reply.FAIL, "参数错误");
        long size = Long.parseLong(p[0]);
        String md5 = p[1].toLowerCase(), name = p[2];
        synchronized (this) {
            for (Entry e : drive(u.id)) if (e.id.equals(md5)) return Reply.ok("exist");
            byte[] blob = blobs.get(md5);
            if (blob != null && blob.length == size) {
                addEntry(u.id, md5, name, size);
                return Reply.ok("ok");
            }
            String key = u.phone + "/" + md5;
            Pending pd = pending.get(key);
            if (pd == null || pd.size != size) {
                pd = new Pending();
                pd.account = u.phone;
                pd.md5 = md5;
                pd.size = size;
                pending.put(key, pd);
            }
            pd.name = name;
        }
        if (socketHost == null) return Reply.err(Reply.FAIL, "传输服务不可用");
        return Reply.ok(socketHost);
    }

    /**
     * POST download, Q token, ziw, body "size:id32name": the user's own file or one in an open
     * share. Grants the socket download and returns its address.
     */
    private Reply download(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String[] p = parseSized(q.bodyText());
        if (p == null) return Reply.err(Reply.FAIL, "参数错误");
        String md5 = p[1].toLowerCase();
        synchronized (this) {
            if (!blobs.containsKey(md5)) return Reply.err(Reply.FAIL, "文件不存在");
            if (!mayRead(u, md5)) return Reply.err(Reply.FAIL, "无权下载该文件");
            grants.put(u.phone + "/" + md5, true);
        }
        if (socketHost == null) return Reply.err(Reply.FAIL, "传输服务不可用");
        return Reply.ok(socketHost);
    }

    private boolean mayRead(Store.User u, String md5) {
        for (Entry e : drive(u.id)) if (e.id.equals(md5)) return true;
        for (Share s : shares.values()) {
            if (!open(s)) continue;
            for (Entry e : s.files) if (e.id.equals(md5)) return true;
        }
        return false;
    }

    /** POST delete, Q token, body "id32name": removes the entry. */
    private Reply delete(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String body = q.bodyText();
        if (body.length() < 32) return Reply.err(Reply.FAIL, "参数错误");
        String id = body.substring(0, 32).toLowerCase();
        synchronized (this) {
            boolean removed = drive(u.id).removeIf(e -> e.id.equals(id));
            if (!removed) return Reply.err(Reply.FAIL, "文件不存在");
        }
        return Reply.ok(true);
    }

    /** POST rename, Q token, F Id, OName, NName. */
    private Reply rename(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String id = q.param("Id").toLowerCase(), nName = q.param("NName").trim();
        if (nName.isEmpty()) return Reply.err(Reply.FAIL, "文件名不能为空");
        synchronized (this) {
            for (Entry e : drive(u.id)) {
                if (e.id.equals(id)) {
                    e.name = nName;
                    return Reply.ok(true);
                }
            }
        }
        return Reply.err(Reply.FAIL, "文件不存在");
    }

    /**
     * POST share. With Q days and a JSON body [{"Id","Name"}]: a new share, ShareBean. Without days
     * and with a text body "SPath SKey" (fixed lengths 8 + 4): save that share's files to my drive.
     */
    private Reply share(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String body = q.bodyText().trim();
        if (q.param("days").isEmpty() && !body.startsWith("[")) {
            if (body.length() != 12) return Reply.err(Reply.FAIL, "参数错误");
            synchronized (this) {
                Share s = shares.get(body.substring(0, 8));
                if (s == null || !s.key.equals(body.substring(8)) || !open(s)) return Reply.err(Reply.FAIL, "分享已失效");
                for (Entry f : s.files) {
                    boolean have = false;
                    for (Entry e : drive(u.id)) have |= e.id.equals(f.id);
                    if (!have) addEntry(u.id, f.id, f.name, f.size);
                }
            }
            return Reply.ok(true);
        }
        int days = q.intParam("days", 7);
        Type t = new TypeToken<List<Map<String, String>>>() {}.getType();
        List<Map<String, String>> wanted = Reply.GSON.fromJson(body, t);
        if (wanted == null || wanted.isEmpty()) return Reply.err(Reply.FAIL, "请选择文件");
        Share s = new Share();
        synchronized (this) {
            for (Map<String, String> w : wanted) {
                String id = String.valueOf(w.get("Id")).toLowerCase();
                Entry found = null;
                for (Entry e : drive(u.id)) if (e.id.equals(id)) found = e;
                if (found == null) return Reply.err(Reply.FAIL, "文件不存在");
                s.files.add(found);
            }
            s.ownerId = u.id;
            s.createTime = System.currentTimeMillis();
            s.expireTime = days <= 0 ? 0 : s.createTime + days * Store.DAY_MS;
            do {
                s.path = token(8);
            } while (shares.containsKey(s.path));
            s.key = token(4);
            shares.put(s.path, s);
        }
        return Reply.ok(Reply.obj("SPath", s.path, "SKey", s.key));
    }

    /** GET shareinfo, Q path, key (no token): ShareFile of an open share. */
    private Reply shareInfo(Req q) {
        synchronized (this) {
            Share s = shares.get(q.param("path"));
            if (s == null || !s.key.equals(q.param("key")) || !open(s)) return Reply.err(Reply.FAIL, "分享已失效或不存在");
            return Reply.ok(shareFile(s));
        }
    }

    /** GET sharelist, Q token: my open shares. */
    private Reply shareList(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (Share s : shares.values()) if (s.ownerId == u.id && open(s)) out.add(shareFile(s));
        }
        return Reply.ok(out);
    }

    /** POST shareclose, Q token, body SPath. */
    private Reply shareClose(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        synchronized (this) {
            Share s = shares.get(q.bodyText().trim());
            if (s == null || s.ownerId != u.id) return Reply.err(Reply.FAIL, "分享不存在");
            s.closed = true;
        }
        return Reply.ok(true);
    }

    private Map<String, Object> shareFile(Share s) {
        Store.User owner = store.userById(s.ownerId);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Entry e : s.files) files.add(Reply.obj("Id", e.id, "Name", enc(e.name), "Len", e.size));
        return Reply.obj("UserName", owner == null ? "" : owner.phone, "SPath", s.path, "SKey", s.key,
                "CreateTime", enc(Store.time(s.createTime)),
                "ExpireTime", enc(s.expireTime == 0 ? NEVER : Store.time(s.expireTime)), "Files", files);
    }

    /**
     * POST push.json, Q token, F id (md5), name, sbid (device id), pub: FileBean {url, pkg}. The
     * url downloads the blob from this server; the device must be one the user sees.
     */
    private Reply pushUrl(Req q) {
        Store.User u = user(q);
        if (u == null) return Reply.tokenExpired();
        String id = q.param("id").toLowerCase();
        synchronized (this) {
            boolean own = false;
            for (Entry e : drive(u.id)) own |= e.id.equals(id);
            if (!own) return Reply.err(Reply.FAIL, "文件不存在");
        }
        try {
            Store.Device d;
            synchronized (store) {
                d = store.devices.get(Long.parseLong(q.param("sbid")));
            }
            if (d == null || !store.canSee(u, d)) return Reply.err(Reply.FAIL, "设备不存在");
        } catch (NumberFormatException e) {
            return Reply.err(Reply.FAIL, "设备不存在");
        }
        String name = q.param("name");
        String url = q.clientBase() + "blob?id=" + id + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
        String pkg = "";
        int open = name.lastIndexOf('('), close = name.lastIndexOf(')');
        if (name.toLowerCase().endsWith(".apk") && open >= 0 && close > open) pkg = name.substring(open + 1, close);
        return Reply.ok(Reply.obj("url", url, "pkg", pkg));
    }

    /** GET blob?id=md5: the bytes of a stored file (the push URL). */
    private Reply blob(Req q) {
        byte[] b;
        synchronized (this) {
            b = blobs.get(q.param("id").toLowerCase());
        }
        if (b == null) return Reply.notFound("blob " + q.param("id"));
        return Reply.bytes("application/octet-stream", b);
    }

    // ---- socket ----

    private void serve(Socket s) {
        try (s; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            s.setSoTimeout(10_000);
            byte[] head = in.readNBytes(33);
            if (head.length < 33) return;
            int type = head[0];
            long size = le(head, 1), offset = le(head, 9);
            String md5 = HexFormat.of().formatHex(head, 17, 33);
            String account = readAccount(s, in);
            if (type == 1) receive(s, in, out, account, md5, size);
            else if (type == 2) send(out, account, md5, offset);
        } catch (IOException e) {
            // the client went away (pause, network loss): what arrived so far is kept
        }
    }

    /** The account has no length: whatever arrives within a short idle window after the 33 bytes. */
    private static String readAccount(Socket s, InputStream in) throws IOException {
        ByteArrayOutputStream acc = new ByteArrayOutputStream();
        s.setSoTimeout(300);
        byte[] buf = new byte[64];
        try {
            int n;
            while (acc.size() < 64 && (n = in.read(buf)) > 0) acc.write(buf, 0, n);
        } catch (SocketTimeoutException idle) {
            // end of the header
        }
        s.setSoTimeout(10_000);
        return acc.toString(StandardCharsets.UTF_8);
    }

    private void receive(Socket s, InputStream in, OutputStream out, String account, String md5, long size) throws IOException {
        Pending pd;
        long have;
        synchronized (this) {
            pd = pending.get(account + "/" + md5);
            if (pd == null || pd.size != size) return; // not announced through upload
            have = pd.bytes.size();
        }
        lastUploadResume = have;
        byte[] reply = new byte[17];
        reply[0] = 1;
        putLe(reply, 1, size);
        putLe(reply, 9, have);
        out.write(reply);
        out.flush();
        byte[] buf = new byte[64 * 1024];
        while (have < size) {
            int n = in.read(buf, 0, (int) Math.min(slow ? 8 * 1024 : buf.length, size - have));
            if (n < 0) break;
            if (slow) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            synchronized (this) {
                pd.bytes.write(buf, 0, n);
            }
            have += n;
        }
        if (have < size) return;
        synchronized (this) {
            pending.remove(account + "/" + md5);
            byte[] data = pd.bytes.toByteArray();
            if (!md5(data).equals(md5)) return; // corrupt: dropped, the next upload starts over
            blobs.put(md5, data);
            Store.User u = store.userByPhone(account);
            if (u != null && drive(u.id).stream().noneMatch(e -> e.id.equals(md5))) addEntry(u.id, md5, pd.name, size);
        }
    }

    private void send(OutputStream out, String account, String md5, long offset) throws IOException {
        byte[] data;
        synchronized (this) {
            if (grants.get(account + "/" + md5) == null) return;
            data = blobs.get(md5);
        }
        if (data == null || offset < 0 || offset > data.length) return;
        lastDownloadStart = offset;
        int step = slow ? 8 * 1024 : data.length;
        for (int at = (int) offset; at < data.length; at += step) {
            out.write(data, at, Math.min(step, data.length - at));
            out.flush();
            if (slow) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    // ---- helpers ----

    private List<Entry> drive(long userId) {
        return drives.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private void addEntry(long userId, String md5, String name, long size) {
        Entry e = new Entry();
        e.id = md5;
        e.name = name;
        e.size = size;
        e.createTime = System.currentTimeMillis();
        drive(userId).add(0, e);
    }

    private static boolean open(Share s) {
        return !s.closed && (s.expireTime == 0 || s.expireTime > System.currentTimeMillis());
    }

    /** "size:" then 32 hex chars then the name, as sent; null when malformed. */
    private static String[] parseSized(String body) {
        int c = body.indexOf(':');
        if (c <= 0 || body.length() < c + 33) return null;
        String size = body.substring(0, c).trim();
        if (!size.matches("\\d+")) return null;
        return new String[]{size, body.substring(c + 1, c + 33), body.substring(c + 33)};
    }

    private String token(int len) {
        String abc = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static long le(byte[] b, int off) {
        long v = 0;
        for (int i = 7; i >= 0; i--) v = (v << 8) | (b[off + i] & 0xff);
        return v;
    }

    private static void putLe(byte[] b, int off, long v) {
        for (int i = 0; i < 8; i++) b[off + i] = (byte) (v >>> (8 * i));
    }

    // ---- test helpers (through StubServer) ----

    /** Puts a file straight onto a user's drive. */
    synchronized String put(Store.User u, String name, byte[] data) {
        String md5 = md5(data);
        blobs.put(md5, data);
        if (drive(u.id).stream().noneMatch(e -> e.id.equals(md5))) addEntry(u.id, md5, name, data.length);
        return md5;
    }

    /** Shares all of a user's files for days; returns {SPath, SKey}. */
    synchronized String[] shareAll(Store.User u, int days) {
        Share s = new Share();
        s.files.addAll(drive(u.id));
        s.ownerId = u.id;
        s.createTime = System.currentTimeMillis();
        s.expireTime = days <= 0 ? 0 : s.createTime + days * Store.DAY_MS;
        s.path = token(8);
        s.key = token(4);
        shares.put(s.path, s);
        return new String[]{s.path, s.key};
    }

    synchronized List<Entry> files(Store.User u) {
        return new ArrayList<>(drive(u.id));
    }
}

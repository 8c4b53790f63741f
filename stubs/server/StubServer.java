// Stand-in backend for tests and the start command: not the real service.
//
// One HTTP server on one port serves every host the app talks to (login, order, pub, the vendor
// API under /api/, token, version, chat and the default file host): the app points all of them at
// this server, and no path is used by two hosts. State lives in memory (Store); the catalogue
// comes from catalogue.json (Catalogue). Each host area registers its routes in its own class
// (LoginApi, OrderApi, PubApi, ShopApi); a new endpoint is one more router.add(...) line there.
// Model icons are generated PNGs under /static/ (Images). Each rented own-server device also gets
// a small device-agent HTTP server on its own loopback address (DeviceAgent).
//
// Tests: StubServer s = StubServer.start(0); s.addUser(...); s.addDevice(...); ...; s.stop().
// Start command (from the project root, so stubs/server/catalogue.json is found):
//   java -cp <gson jar>:<classes> server.StubServer [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One endpoint: turns a request into a reply. Exceptions become an error envelope. */
    interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** Routes by HTTP method and path (without the leading slash). */
    static final class Router {
        private final Map<String, Route> routes = new HashMap<>();

        void add(String method, String path, Route r) {
            routes.put(method + " " + path, r);
        }

        Route find(String method, String path) {
            return routes.get(method + " " + path);
        }
    }

    final Store store;
    private final ShopApi shop;
    private final Router router = new Router();
    private final HttpServer http;
    private final ExecutorService pool;
    /** Device agents by device id, one per rented own-server device. */
    private final Map<Long, DeviceAgent> agents = new ConcurrentHashMap<>();
    private final StreamApi streamApi;
    /** The cloud drive and its file socket. */
    private final DriveApi drive;

    private StubServer(int port) throws IOException {
        store = new Store(Catalogue.load());
        new LoginApi(store).register(router);
        new OrderApi(store).register(router);
        (pub = new PubApi(store)).register(router);
        new AccountApi(store).register(router);
        shop = new ShopApi(store);
        shop.register(router);
        new DeviceApi(store).register(router);
        streamApi = new StreamApi(store, Long.toHexString(new java.security.SecureRandom().nextLong())); streamApi.register(router);
        new MyApi(store).register(router);
        new TransferApi(store).register(router);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        store.onAllocate = this::startAgent;
        (drive = new DriveApi(store)).register(router);
        drive.startSocket(pool);
    }

    /** Starts the device agent of an own-server device on its loopback address and our port. */
    private void startAgent(Store.Device d) {
        if (d.phonetype != 0) return;
        try {
            // another server (another test JVM) may hold the address: take the next one
            for (int tries = 1; ; tries++) {
                try {
                    agents.put(d.devId, new DeviceAgent(store, d, port(), pool));
                    return;
                } catch (BindException taken) {
                    if (tries == 250) throw taken;
                    d.agentHost = store.nextAgentHost();
                }
            }
        } catch (IOException e) {
            // The platform may not route 127.0.0.N; the device then simply shows no screenshot.
            System.err.println("stub server: no device agent for " + d.devId + " on " + d.agentHost + ": " + e);
        }
    }

    /** Starts a server on the port (0 = any free port) and returns once it is listening. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the URL the app's hosts are pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        for (DeviceAgent a : agents.values()) a.stop();
        agents.clear();
        drive.stopSocket();
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- helpers for test code ----

    /** Creates an account (the phone is the login name). */
    public void addUser(String phone, String password) {
        store.addUser(phone, password);
    }

    /** The last SMS code issued for a phone, or null if none was. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /**
     * Gives a user an own-server device (phonetype 0) named name, rented for 30 days from the first
     * area and model that still have free stock.
     */
    public void addDevice(String phone, String name) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no such user: " + phone);
        String[] areaAndModel = store.catalogue.firstInStock();
        if (areaAndModel == null) throw new IllegalStateException("no free device left in catalogue.json stock");
        Store.Device d = store.allocate(u, areaAndModel[0], areaAndModel[1], 0, 30, false);
        synchronized (store) {
            d.name = name == null ? "" : name;
        }
    }

    /** Adds an unused redeem code for a package (a ProId of catalogue.json). */
    public void addRedeemCode(String code, String proId) {
        shop.addRedeemCode(code, proId);
    }

    /** Sets a user's wallet balance (yuan). */
    public void setBalance(String phone, double amount) {
        Store.User u = user(phone);
        synchronized (store) {
            u.points = amount;
        }
    }

    public double balance(String phone) {
        Store.User u = user(phone);
        synchronized (store) {
            return u.points;
        }
    }

    /** A user's own live devices: device id to expiry (epoch millis), in rental order. */
    public Map<Long, Long> deviceExpiries(String phone) {
        Store.User u = user(phone);
        Map<Long, Long> out = new java.util.LinkedHashMap<>();
        synchronized (store) {
            for (Store.Device d : store.visibleDevices(u)) if (d.ownerId == u.id) out.put(d.devId, d.expireTime);
        }
        return out;
    }

    /** States of a user's orders, oldest first (1 unpaid, 2 paid). */
    public java.util.List<Integer> orderStates(String phone) {
        return shop.orderStates(user(phone).id);
    }

    private Store.User user(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no such user: " + phone);
        return u;
    }

    /**
     * Gives a user a vendor device (phonetype 1, reached through the vendor instance API) named
     * name, rented for 30 days like addDevice.
     */
    public void addVendorDevice(String phone, String name) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no such user: " + phone);
        String[] areaAndModel = store.catalogue.firstInStock();
        if (areaAndModel == null) throw new IllegalStateException("no free device left in catalogue.json stock");
        Store.Device d = store.allocate(u, areaAndModel[0], areaAndModel[1], 1, 30, false);
        synchronized (store) {
            d.name = name == null ? "" : name;
        }
    }

    /** When the device agent of an own-server device was last asked to reboot (millis, 0 = never). */
    public long lastReboot(long devId) {
        DeviceAgent a = agents.get(devId);
        return a == null ? 0 : a.lastReboot;
    }

    /** The secret the vendor tokens are signed with: give it to the stand-in phones (device.CloudPhone). */
    public String vendorSecret() {
        return streamApi.secret;
    }

    /**
     * Gives a user a vendor (Tencent, phonetype 1) device named name, rented for 30 days, that is
     * the stand-in phone: the vendor API hands out its control address and its signalling URL.
     * Returns the instance id (also given to the phone).
     */
    public String addTencentDevice(String phone, String name, device.CloudPhone cloud) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no such user: " + phone);
        String[] areaAndModel = store.catalogue.firstInStock();
        if (areaAndModel == null) throw new IllegalStateException("no free device left in catalogue.json stock");
        Store.Device d = store.allocate(u, areaAndModel[0], areaAndModel[1], 1, 30, false);
        String id;
        synchronized (store) {
            d.name = name == null ? "" : name;
            d.agentHost = cloud.address();
            id = LoginApi.instanceId(d);
        }
        cloud.setInstanceId(id);
        streamApi.endpoints.put(id, new StreamApi.Endpoints(cloud.signalUrl(), cloud.address()));
        streamApi.phones.put(id, cloud);
        return id;
    }

    /** The stand-in device of the user's own-server device named name. */
    public CloudPhone phone(String name) {
        return agents.get(deviceId(name)).phone;
    }

    /** Ends the rental of the device named name now. */
    public void expireDevice(String name) {
        synchronized (store) {
            store.devices.get(deviceId(name)).expireTime = System.currentTimeMillis();
        }
    }

    /** Gives the device named name another LAN address, as when it moves to another host. */
    public void changeLanIp(String name, String lanIp) {
        synchronized (store) {
            store.devices.get(deviceId(name)).lanIp = lanIp;
        }
    }

    /** Marks the devices' network as changed now (the iptime of the expiry check). */
    public void networkChanged() {
        synchronized (store) {
            store.netChangedAt = System.currentTimeMillis() / 1000;
        }
    }

    /** The device's reboot and reset requests so far, as {last reboot, last reset} millis (0 = none). */
    public long[] rebootAndReset(String name) {
        DeviceAgent a = agents.get(deviceId(name));
        return new long[]{a.lastReboot, a.lastReset};
    }

    private long deviceId(String name) {
        synchronized (store) {
            for (Store.Device d : store.devices.values()) if (name.equals(d.name)) return d.devId;
        }
        throw new IllegalArgumentException("no device named " + name);
    }

    /** Leaves an unread message for a user (the My page's badge counts them). */
    public void addMessage(String phone, String text) {
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no such user: " + phone);
        Store.Message m = new Store.Message();
        m.userId = u.id;
        m.text = text;
        synchronized (store) {
            store.messages.add(m);
        }
    }

    /** Puts a file straight onto a user's cloud drive; returns its id (the MD5 hex). */
    public String putDriveFile(String phone, String name, byte[] data) {
        return drive.put(store.userByPhone(phone), name, data);
    }

    /** Names of the files on a user's drive, newest first. */
    public java.util.List<String> driveFileNames(String phone) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (DriveApi.Entry e : drive.files(store.userByPhone(phone))) names.add(e.name);
        return names;
    }

    /** The stored bytes of a file (by its MD5 hex), or null. */
    public byte[] driveBlob(String md5) {
        synchronized (drive) {
            return drive.blobs.get(md5);
        }
    }

    /** Makes the server hold the first count bytes of an upload of data, as after a broken transfer. */
    public void putPartialUpload(String phone, String name, byte[] data, int count) {
        DriveApi.Pending pd = new DriveApi.Pending();
        pd.account = phone;
        pd.md5 = DriveApi.md5(data);
        pd.name = name;
        pd.size = data.length;
        pd.bytes.write(data, 0, count);
        synchronized (drive) {
            drive.pending.put(phone + "/" + pd.md5, pd);
        }
    }

    /** Names of the files pushed (through /downloadsyn) to the own devices a user holds. */
    public java.util.List<String> pushedToDevices(String phone) {
        Store.User u = store.userByPhone(phone);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (DeviceAgent a : agents.values()) {
            Store.Device d;
            synchronized (store) {
                d = store.devices.get(a.devId);
            }
            if (d == null || d.ownerId != u.id) continue;
            synchronized (a) {
                names.addAll(a.pushed.keySet());
            }
        }
        return names;
    }

    /** Shares all files on a user's drive for days; returns {SPath, SKey} of the link. */
    public String[] shareAll(String phone, int days) {
        return drive.shareAll(store.userByPhone(phone), days);
    }

    /** Where the last socket download started (-1 = none yet). */
    public long lastDownloadStart() {
        return drive.lastDownloadStart;
    }

    /** Paces the file socket (about 800 KB/s each way) so a test can pause a transfer midway. */
    public void slowTransfers(boolean slow) {
        drive.slow = slow;
    }

    /** The offset the file socket answered to the last upload (-1 = none yet). */
    public long lastUploadResume() {
        return drive.lastUploadResume;
    }

    // ---- handing devices to another account (TransferApi) ----

    /** Sets a user's security password, as user/setsafetycode does after its SMS code. */
    public void setSecurityCode(String phone, String code) {
        Store.User u = user(phone);
        synchronized (store) {
            u.securityCode = Store.sha256(u.salt + code);
        }
    }

    // ---- streaming (vendor phones) ----

    /** Ids the app saved its session token for (tencent/instancetoken), oldest first. */
    public java.util.List<String> savedInstanceTokens() {
        return new java.util.ArrayList<>(streamApi.savedInstanceTokens);
    }

    // ---- request handling ----

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Route r = req.path.startsWith("static/") ? Images::serve : router.find(req.method, req.path);
            reply = r == null ? Reply.notFound(req.method + " /" + req.path) : r.handle(req);
        } catch (Exception e) {
            // Never 5xx: the app's failover retries and cools the host down on 5xx.
            reply = Reply.err(Reply.FAIL, "服务器内部错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Start command: java server.StubServer [port] (default 8700); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8700;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- promotion (My page: 推广入驻) ----

    private final PubApi pub;

    /** The state of a user's promoter application: 0 none, 1 in review, 2 approved, 3 rejected. */
    public int promoteState(String phone) {
        PubApi.Application a = pub.application(user(phone));
        return a == null ? 0 : a.state;
    }

    /** Approves a user's application in review. */
    public void approvePromoter(String phone) {
        pub.review(user(phone), true, "");
    }

    /** Rejects a user's application in review, with the reason the app shows. */
    public void rejectPromoter(String phone, String remark) {
        pub.review(user(phone), false, remark);
    }

    /** The ID photos of a user's application as the server received them: {front, back}. */
    public byte[][] promoteIdPhotos(String phone) {
        PubApi.Application a = pub.application(user(phone));
        return new byte[][]{pub.photo(a.attachFile), pub.photo(a.backFile)};
    }

    /** Credits an approved promoter with a day's referrals and earnings (whole yuan). */
    public void addPromotionDay(String phone, String day, int registrations, int firstNum, int firstAmount, int payNum, int payAmount) {
        pub.addDay(user(phone), day, registrations, firstNum, firstAmount, payNum, payAmount);
    }
}

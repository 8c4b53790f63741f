// Stand-in backend for tests and the start command: not the real service.
// All server state, in memory: users, sessions, SMS codes, devices (rentals), groups, messages.
// Every method that touches state is synchronized on the store, so handlers can run on any thread.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final long DAY_MS = 24L * 3600 * 1000;
    static final long SESSION_MS = 30 * DAY_MS;
    static final long SMS_MS = 5 * 60 * 1000;
    /** Id of the built-in group "authorised to me". */
    static final int AUTH_GROUP_ID = 10;
    /** User groups get ids above this. */
    static final int USER_GROUP_BASE = 100;

    static final class User {
        long id;
        String phone;
        String salt, passwordHash;
        int passStrength;
        /** Hash of the security code, or "0" when none is set (the app reads "0" as none). */
        String securityCode = "0";
        double points;
        int authState, isDaili, userFlag, state = 1;
        String tgUserCode;
        String referrer = "";
        boolean wxBind, qqBind, aliBind;
    }

    static final class Session {
        String token;
        long userId;
        long expires;
    }

    static final class SmsCode {
        String uuid, tel, type, code;
        long expires;
        boolean used;
    }

    /** A cloud phone and its rental by one user; the rental id is the device id. */
    static final class Device {
        long devId;
        String catalogue, areaId;
        int phonetype; // 0 own server, 1 vendor, 2 Baidu
        long ownerId;  // 0 = free
        String name = "";
        int groupId;   // user group (>100), 0 = none
        long createTime, expireTime;
        int autoRenew, fromDaili, warn, state = 1;
        String label = "";
        boolean trial;
        // network as handed to the app by client/dev_network
        String lanIp, udid;
        int tcpPort, udpPort, roomId;
        /** Loopback address its device agent answers on (127.0.0.N); see StubServer. */
        String agentHost;
        // share ("authorisation") to another user, 0 = none
        long sharedTo;
        long shareExpire;
    }

    static final class Group {
        int id;
        long ownerId;
        String name;
        int seq;
    }

    static final class Message {
        long userId;
        String text;
        boolean read;
    }

    final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, Object>> appOpens = new ArrayList<>();

    private long nextUserId = 10001;
    private long nextDevId = 80001;
    private int nextGroupId = USER_GROUP_BASE + 1;
    private int nextAgentHost = 0;
    /** Called with each newly rented device (StubServer starts its device agent here). */
    java.util.function.Consumer<Device> onAllocate = d -> { };
    /** Last time any device's network changed (seconds); sent as ExpireResponse.iptime. */
    long netChangedAt = System.currentTimeMillis() / 1000;

    Store(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    // ---- users and sessions ----

    synchronized User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone) && u.state == 1) return u;
        return null;
    }

    synchronized User addUser(String phone, String password) {
        if (userByPhone(phone) != null) throw new IllegalArgumentException("user exists: " + phone);
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        setPassword(u, password);
        u.tgUserCode = Long.toString(u.id * 7 + 100000, 36).toUpperCase();
        users.put(u.id, u);
        return u;
    }

    synchronized void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = sha256(u.salt + password);
        u.passStrength = strength(password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash.equals(sha256(u.salt + password));
    }

    /** 1 weak, 2 medium, 3 strong: one point per kind of character used, capped at 3. */
    static int strength(String p) {
        int kinds = 0;
        if (p.matches(".*[0-9].*")) kinds++;
        if (p.matches(".*[a-z].*")) kinds++;
        if (p.matches(".*[A-Z].*")) kinds++;
        if (p.matches(".*[^0-9a-zA-Z].*")) kinds++;
        return Math.max(1, Math.min(3, kinds));
    }

    synchronized String newSession(User u) {
        Session s = new Session();
        s.token = randomHex(16);
        s.userId = u.id;
        s.expires = System.currentTimeMillis() + SESSION_MS;
        sessions.put(s.token, s);
        return s.token;
    }

    /** The user of a live session, or null (the caller then answers 1001). */
    synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        User u = users.get(s.userId);
        return u == null || u.state != 1 ? null : u;
    }

    // ---- SMS codes ----

    /** Issues a 6-digit code; returns its uuid (the app's tel_uuid). */
    synchronized SmsCode issueSms(String tel, String type) {
        SmsCode c = new SmsCode();
        c.uuid = randomHex(16);
        c.tel = tel;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + SMS_MS;
        smsCodes.put(c.uuid, c);
        return c;
    }

    /** Checks and consumes a code; type null accepts any type. */
    synchronized boolean useSms(String tel, String uuid, String code, String type) {
        SmsCode c = smsCodes.get(uuid);
        if (c == null || c.used || c.expires < System.currentTimeMillis()) return false;
        if (!c.tel.equals(tel) || !c.code.equals(code)) return false;
        if (type != null && !type.equals(c.type)) return false;
        c.used = true;
        return true;
    }

    synchronized String lastSmsCode(String tel) {
        String last = null;
        for (SmsCode c : smsCodes.values()) if (c.tel.equals(tel)) last = c.code;
        return last;
    }

    // ---- devices ----

    /**
     * Rents a device of that model in that area to a user for some days, taking it from the free
     * stock. Returns null when the area has no free device of that model.
     */
    synchronized Device allocate(User u, String areaId, String catalogue, int phonetype, long days, boolean trial) {
        if (!this.catalogue.take(areaId, catalogue)) return null;
        Device d = new Device();
        d.devId = nextDevId++;
        d.catalogue = catalogue;
        d.areaId = areaId;
        d.phonetype = phonetype;
        d.ownerId = u.id;
        d.createTime = System.currentTimeMillis();
        d.expireTime = d.createTime + days * DAY_MS;
        d.trial = trial;
        d.name = "";
        d.lanIp = "10.8." + ((d.devId / 250) % 250) + "." + (d.devId % 250 + 2);
        d.udid = randomHex(8);
        d.tcpPort = 20000 + (int) (d.devId % 10000);
        d.udpPort = 30000 + (int) (d.devId % 10000);
        d.roomId = Integer.parseInt(areaId.replaceAll("\\D", "0"));
        d.agentHost = nextAgentHost();
        devices.put(d.devId, d);
        netChangedAt = System.currentTimeMillis() / 1000;
        onAllocate.accept(d);
        return d;
    }

    /** The next loopback address for a device agent, 127.0.0.2 onwards. */
    synchronized String nextAgentHost() {
        int k = nextAgentHost++;
        return "127.0." + (k / 250) + "." + (k % 250 + 2);
    }

    /** Devices a user sees: own live rentals, then live shares to them. */
    synchronized List<Device> visibleDevices(User u) {
        long now = System.currentTimeMillis();
        List<Device> own = new ArrayList<>();
        List<Device> shared = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.ownerId == u.id && d.expireTime > now) own.add(d);
            else if (d.sharedTo == u.id && d.shareExpire > now && d.expireTime > now) shared.add(d);
        }
        own.addAll(shared);
        return own;
    }

    synchronized boolean canSee(User u, Device d) {
        return visibleDevices(u).contains(d);
    }

    /** Own rentals of a user whose expiry has passed (not yet returned to stock). */
    synchronized List<Device> expiredDevices(User u) {
        long now = System.currentTimeMillis();
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.ownerId == u.id && d.expireTime <= now) out.add(d);
        return out;
    }

    synchronized List<Group> userGroups(User u) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (g.ownerId == u.id) out.add(g);
        out.sort((a, b) -> a.seq != b.seq ? Integer.compare(a.seq, b.seq) : Integer.compare(a.id, b.id));
        return out;
    }

    synchronized Group addGroup(User u, String name) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.ownerId = u.id;
        g.name = name;
        g.seq = userGroups(u).size() + 1;
        groups.put(g.id, g);
        return g;
    }

    synchronized User userById(long id) {
        return users.get(id);
    }

    synchronized int unreadMessages(User u) {
        int n = 0;
        for (Message m : messages) if (m.userId == u.id && !m.read) n++;
        return n;
    }

    // ---- helpers ----

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's time format, "yyyy-MM-dd HH:mm:ss", in the JVM's time zone. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}

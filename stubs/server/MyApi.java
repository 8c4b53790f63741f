// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the My page: the release check and its apk (version host), authorising devices to
// another account and the records of it (login host: user/authto, authback, authuserback, myphone,
// authlist), and the web pages the app opens (the login bridge of the QR login and a few static
// pages, served as tiny HTML).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MyApi {
    /** The release the version file announces; the app compares it with its own versionName. */
    static final String RELEASE = "9.9.9";
    /** Size of the stand-in apk in bytes. */
    static final int APK_SIZE = 64 * 1024;

    /** One authorisation of a device from its owner to another user; ended when returned or revoked. */
    static final class Share {
        long id, devId, ownerId, toId;
        long shareTime, shareExpire;
        boolean active = true;
    }

    private final Store store;
    private final List<Share> shares = new ArrayList<>();
    private long nextShareId = 1;
    /** QR login states confirmed through the login bridge page: state -> user id. */
    final Map<String, Long> webLogins = new java.util.concurrent.ConcurrentHashMap<>();

    MyApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("GET", "ziw-ver.txt", this::version);
        r.add("GET", "ziwan-" + RELEASE + ".apk", q -> Reply.bytes("application/vnd.android.package-archive", apk()));
        r.add("POST", "user/authto", this::authTo);
        r.add("POST", "user/authback", q -> endShares(q, true));
        r.add("POST", "user/authuserback", q -> endShares(q, false));
        r.add("POST", "user/myphone", this::myPhone);
        r.add("POST", "user/authlist", this::authList);
        r.add("GET", "loginback.html", this::loginBridge);
        for (String page : new String[]{"privacyPolicy.html", "userAgreement.html", "disclaimers.html",
                "license.html", "guide.html", "teach", "transferAgreement.html"}) {
            r.add("GET", page, q -> page("最i玩云手机", "/" + q.path));
        }
    }

    /** GET ziw-ver.txt: raw VersionBean {code, data, msg, updateLog, apkUrl, apkSize, isForce}. */
    private Reply version(Req q) {
        return Reply.json(Reply.obj("code", Reply.OK, "data", RELEASE, "msg", "success",
                "updateLog", "修复已知问题", "apkUrl", q.clientBase() + "ziwan-" + RELEASE + ".apk",
                "apkSize", String.valueOf(APK_SIZE), "isForce", false));
    }

    /** A zip-headed block of bytes standing for the release apk. */
    private static byte[] apk() {
        byte[] b = new byte[APK_SIZE];
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        for (int i = 4; i < b.length; i++) b[i] = (byte) (i * 31);
        return b;
    }

    /**
     * POST user/authto, Q token; F ids (device ids, csv), dty (1 = days), val (days), user. With a
     * user (an 11-digit account that isn't the caller's own) each device is authorised to that
     * user for val days; with user "" the active authorisations of the devices are extended by val
     * days. Either way no authorisation may outlast the device's rental. ApiResponse<Boolean>.
     */
    private Reply authTo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        int days = q.intParam("val", 0);
        if (q.intParam("dty", 1) != 1 || days < 1) return Reply.err(Reply.FAIL, "授权天数不正确");
        String user = q.param("user").trim();
        long now = System.currentTimeMillis();
        synchronized (store) {
            List<Store.Device> devs = ownDevices(u, q.param("ids"));
            if (devs == null) return Reply.err(Reply.FAIL, "设备不存在");
            if (user.isEmpty()) {
                List<Share> active = new ArrayList<>();
                for (Store.Device d : devs) {
                    Share s = activeShare(d.devId);
                    if (s == null) return Reply.err(Reply.FAIL, "设备" + d.devId + "未授权");
                    if (s.shareExpire + days * Store.DAY_MS > d.expireTime) return Reply.err(Reply.FAIL, "授权时长不能超过设备剩余时长");
                    active.add(s);
                }
                for (Share s : active) {
                    s.shareExpire += days * Store.DAY_MS;
                    store.devices.get(s.devId).shareExpire = s.shareExpire;
                }
                return Reply.ok("延时成功", true);
            }
            if (!user.matches("\\d{11}")) return Reply.err(Reply.FAIL, "授权账号格式不正确");
            if (user.equals(u.phone)) return Reply.err(Reply.FAIL, "不能授权给自己");
            Store.User to = store.userByPhone(user);
            if (to == null) return Reply.err(Reply.FAIL, "授权账号不存在");
            for (Store.Device d : devs) {
                if (activeShare(d.devId) != null) return Reply.err(Reply.FAIL, "设备" + d.devId + "已授权");
                if (now + days * Store.DAY_MS > d.expireTime) return Reply.err(Reply.FAIL, "授权时长不能超过设备剩余时长");
            }
            for (Store.Device d : devs) {
                Share s = new Share();
                s.id = nextShareId++;
                s.devId = d.devId;
                s.ownerId = u.id;
                s.toId = to.id;
                s.shareTime = now;
                s.shareExpire = now + days * Store.DAY_MS;
                shares.add(s);
                d.sharedTo = to.id;
                d.shareExpire = s.shareExpire;
            }
            return Reply.ok("授权成功", true);
        }
    }

    /**
     * POST user/authback (owner revokes) and user/authuserback (recipient returns), Q token; F ids
     * (device ids, csv): ends the active authorisations of those devices. ApiResponse<Boolean>.
     */
    private Reply endShares(Req q, boolean asOwner) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            List<Share> found = new ArrayList<>();
            for (String id : q.param("ids").split(",")) {
                Share s;
                try {
                    s = activeShare(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    return Reply.err(Reply.FAIL, "设备不存在");
                }
                if (s == null || (asOwner ? s.ownerId : s.toId) != u.id) return Reply.err(Reply.FAIL, "没有该设备的授权");
                found.add(s);
            }
            for (Share s : found) {
                s.active = false;
                s.shareExpire = Math.min(s.shareExpire, System.currentTimeMillis());
                Store.Device d = store.devices.get(s.devId);
                d.sharedTo = 0;
                d.shareExpire = 0;
            }
        }
        return Reply.ok(true);
    }

    /**
     * POST user/myphone, Q token; F page, limit, ShareUser, PhoneType: the caller's own devices.
     * ShareUser 1: those authorised out now, with their authorisation. ShareUser 0 with PhoneType 0:
     * the live devices not authorised out (to pick for a new authorisation); ShareUser 0 otherwise:
     * the caller's ended authorisations (returned or revoked). ApiResponse<[AuthRecord]>.
     */
    private Reply myPhone(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        int shareUser = q.intParam("ShareUser", 0);
        List<Object> rows = new ArrayList<>();
        synchronized (store) {
            if (shareUser == 0 && q.intParam("PhoneType", 0) == 0) {
                long now = System.currentTimeMillis();
                for (Store.Device d : store.devices.values()) {
                    if (d.ownerId == u.id && d.expireTime > now && activeShare(d.devId) == null) rows.add(record(null, d, ""));
                }
            } else {
                for (Share s : shares) {
                    if (s.ownerId == u.id && live(s) == (shareUser == 1)) rows.add(record(s, store.devices.get(s.devId), phoneOf(s.toId)));
                }
            }
        }
        return Reply.ok(page(rows, q));
    }

    /**
     * POST user/authlist, F Token, page, limit, phoneType: authorisations others gave the caller;
     * phoneType 1 the active ones, otherwise the ended ones. ShareUser is the owner's account.
     */
    private Reply authList(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        boolean wantActive = q.intParam("phoneType", 1) == 1;
        List<Object> rows = new ArrayList<>();
        synchronized (store) {
            for (Share s : shares) {
                if (s.toId == u.id && live(s) == wantActive) rows.add(record(s, store.devices.get(s.devId), phoneOf(s.ownerId)));
            }
        }
        return Reply.ok(page(rows, q));
    }

    /**
     * GET loginback.html, Q token, state: the page the app opens after scanning a web-login QR
     * code; confirms the web login of that state for the token's user.
     */
    private Reply loginBridge(Req q) {
        Store.User u = store.userByToken(q.token());
        String state = q.param("state");
        if (u == null || state.isEmpty()) return page("登录失败", "登录已过期，请重新登录");
        webLogins.put(state, u.id);
        return page("登录成功", "网页端已登录：" + u.phone);
    }

    // ---- helpers ----

    private Share activeShare(long devId) {
        for (Share s : shares) if (s.devId == devId && live(s)) return s;
        return null;
    }

    private static boolean live(Share s) {
        return s.active && s.shareExpire > System.currentTimeMillis();
    }

    /** The caller's own live devices of a csv id list, or null when one isn't. */
    private List<Store.Device> ownDevices(Store.User u, String ids) {
        List<Store.Device> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.Device d;
            try {
                d = store.devices.get(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
            if (d == null || d.ownerId != u.id || d.expireTime <= System.currentTimeMillis()) return null;
            out.add(d);
        }
        return out.isEmpty() ? null : out;
    }

    private String phoneOf(long userId) {
        Store.User x = store.userById(userId);
        return x == null ? "" : x.phone;
    }

    /** An AuthRecord: the device's rental and, when given, one authorisation of it. */
    private Map<String, Object> record(Share s, Store.Device d, String otherAccount) {
        Catalogue.Model m = store.catalogue.model(d.catalogue);
        Store.User owner = store.userById(d.ownerId);
        return Reply.obj("BeginTime", Store.time(d.createTime), "ExpireTime", Store.time(d.expireTime),
                "Id", s == null ? 0 : (int) s.id, "name", d.name.isEmpty() ? "云手机" + d.devId : d.name,
                "MeName", owner == null ? "" : owner.phone,
                "ShareExpire", s == null ? "" : Store.time(s.shareExpire), "ShareTime", s == null ? "" : Store.time(s.shareTime),
                "ShareUser", otherAccount, "SubCode", "", "__rowindex", 0,
                "cataloguename", m == null ? d.catalogue : m.catename, "catalogue", d.catalogue,
                "room", store.catalogue.areaName(d.areaId), "shebeiid", (int) d.devId,
                "state", s == null || live(s) ? 1 : 0, "selected", false);
    }

    /** One page (1-based "page", "limit" rows) of a list, with __rowindex numbered from 1. */
    @SuppressWarnings("unchecked")
    private static List<Object> page(List<Object> rows, Req q) {
        int limit = Math.max(1, q.intParam("limit", 10));
        int from = Math.max(0, (q.intParam("page", 1) - 1) * limit);
        List<Object> out = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + limit; i++) {
            Map<String, Object> row = (Map<String, Object>) rows.get(i);
            row.put("__rowindex", i + 1);
            out.add(row);
        }
        return out;
    }

    static Reply page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}

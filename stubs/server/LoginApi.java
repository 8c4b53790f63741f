// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the app's "login" host: accounts, sessions, devices, groups, network info.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoginApi {
    private final Store store;

    LoginApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("POST", "client/openapp", this::openapp);
        r.add("POST", "client/login", this::login);
        r.add("GET", "api/tokenlogin", this::tokenLogin);
        r.add("GET", "api/checktoken2", this::checkToken);
        r.add("POST", "api/userinfo", this::userInfo);
        r.add("POST", "mobile/getPhoneCode", this::phoneCode);
        r.add("GET", "client/device_list2", this::deviceList);
        r.add("GET", "client/group2", this::groups);
        r.add("POST", "client/dev_network", this::devNetwork);
        r.add("POST", "tencent/dev_network", this::vendorDevNetwork);
        r.add("GET", "userlastexpire.json", this::lastExpire);
    }

    /** POST client/openapp, F oaid: records the app start. ApiResponse<Boolean>. */
    private Reply openapp(Req q) {
        synchronized (store) {
            store.appOpens.add(Reply.obj("oaid", q.param("oaid"), "ip", q.remoteIp(),
                    "model", q.ex.getRequestHeaders().getFirst("phoneModel"), "time", System.currentTimeMillis()));
        }
        return Reply.ok(true);
    }

    /**
     * POST client/login, F username, password, tel_uuid, tel_code. Password login; when a code is
     * sent (new-device check) it must be a live "newdevice" code. ApiResponse<LoginBean>.
     */
    private Reply login(Req q) {
        String phone = q.param("username").trim();
        Store.User u = store.userByPhone(phone);
        if (u == null || !store.checkPassword(u, q.param("password"))) return Reply.err(Reply.FAIL, "账号或密码错误");
        String code = q.param("tel_code");
        if (!code.isEmpty() && !store.useSms(phone, q.param("tel_uuid"), code, "newdevice")) {
            return Reply.err(Reply.FAIL, "验证码错误或已过期");
        }
        return Reply.ok("登录成功", loginBean(u, store.newSession(u)));
    }

    /** GET api/tokenlogin, Q token: switches to a saved account. ApiResponse<LoginBean>. */
    private Reply tokenLogin(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        return Reply.ok(loginBean(u, q.token()));
    }

    /** GET api/checktoken2, Q token: the drive token, which is the session token itself. ApiResponse<String>. */
    private Reply checkToken(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        return Reply.ok(q.token());
    }

    /** POST api/userinfo, F token. ApiResponse<UserInfo>. */
    private Reply userInfo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        return Reply.ok(userInfo(u));
    }

    /**
     * POST mobile/getPhoneCode, F tel, captcha_code, captcha_uuid, type. Issues a random code
     * (read by tests through StubServer.lastSmsCode). ApiResponse<String> = tel_uuid.
     */
    private Reply phoneCode(Req q) {
        String tel = q.param("tel").trim();
        String type = q.param("type");
        if (!tel.matches("1\\d{10}")) return Reply.err(Reply.FAIL, "手机号格式不正确");
        boolean exists = store.userByPhone(tel) != null;
        if ("register".equals(type) && exists) return Reply.err(Reply.FAIL, "该手机号已注册");
        if (!"register".equals(type) && !exists) return Reply.err(Reply.FAIL, "该手机号未注册");
        return Reply.ok("验证码已发送", store.issueSms(tel, type).uuid);
    }

    /** GET client/device_list2, Q Token: the user's live rentals, then devices shared to them. ApiResponse<[DeviceBean]>. */
    private Reply deviceList(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        List<Object> out = new ArrayList<>();
        int port = q.ex.getLocalAddress().getPort();
        synchronized (store) {
            for (Store.Device d : store.visibleDevices(u)) out.add(deviceBean(u, d, port));
        }
        return Reply.ok(out);
    }

    /**
     * GET client/group2, Q Token: built-in model groups (only those with devices), group 10 for
     * devices shared to me (when any), and the user's own groups; each with its device count.
     * ApiResponse<[GroupItemBean]>.
     */
    private Reply groups(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            List<Store.Device> devs = store.visibleDevices(u);
            int seq = 1;
            for (Catalogue.Model m : store.catalogue.models) {
                int sum = 0;
                for (Store.Device d : devs) if (d.catalogue.equals(m.catalogue)) sum++;
                if (sum > 0) out.add(groupItem(m.groupId, m.catename, seq++, sum, m.catalogue));
            }
            int shared = 0;
            for (Store.Device d : devs) if (d.ownerId != u.id) shared++;
            if (shared > 0) out.add(groupItem(Store.AUTH_GROUP_ID, "授权设备", seq++, shared, ""));
            for (Store.Group g : store.userGroups(u)) {
                int sum = 0;
                for (Store.Device d : devs) if (d.ownerId == u.id && d.groupId == g.id) sum++;
                out.add(groupItem(g.id, g.name, seq++, sum, ""));
            }
        }
        return Reply.ok(out);
    }

    /**
     * POST client/dev_network, F Token, devList ("[12,34]", "12,34" or "12"), isp (line 0-3).
     * Connection info of each listed device the user may see. Raw DevNetInfo.
     */
    private Reply devNetwork(Req q) {
        long now = System.currentTimeMillis() / 1000;
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.json(Reply.obj("code", Reply.TOKEN_EXPIRED, "data", List.of(),
                "msg", "登录已过期，请重新登录", "time", now));
        int port = q.ex.getLocalAddress().getPort();
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (long id : ids(q.param("devList"))) {
                Store.Device d = store.devices.get(id);
                if (d != null && store.canSee(u, d)) out.add(devInfoBean(u, d, port));
            }
        }
        return Reply.json(Reply.obj("code", Reply.OK, "data", out, "msg", "success", "time", now));
    }

    /**
     * POST tencent/dev_network, Q token, F devList (JSON array of devIds): instance info of the
     * listed vendor (phonetype 1) devices. ApiResponse<[TencentDevInfo]>.
     */
    private Reply vendorDevNetwork(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (long id : ids(q.param("devList"))) {
                Store.Device d = store.devices.get(id);
                if (d == null || d.phonetype != 1 || !store.canSee(u, d)) continue;
                out.add(Reply.obj(
                        "ADBStatus", 1, "OnlineStatus", 1, "PowerStatus", 1, "SSHStatus", 0,
                        "StreamStatus", 1, "UpgradeStatus", 0,
                        "id", instanceId(d), "ip", d.lanIp, "server", d.agentHost,
                        "shebeiid", d.devId, "IdcUser", idcUser(d)));
            }
        }
        return Reply.ok(out);
    }

    /**
     * GET userlastexpire.json, Q token: ids of the user's devices (own or shared to them) that
     * have expired, and the last network change time. Raw ExpireResponse (msg is an object).
     */
    private Reply lastExpire(Req q) {
        Map<String, Object> msg = Reply.obj("height", 0, "show", 0, "title", "", "url", "", "width", 0);
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired(); // the common envelope: the app reads it as a failed ExpireResponse
        List<String> expired = new ArrayList<>();
        long now = System.currentTimeMillis();
        long iptime;
        synchronized (store) {
            for (Store.Device d : store.devices.values()) {
                boolean mine = d.ownerId == u.id && d.expireTime <= now;
                boolean sharedGone = d.sharedTo == u.id && (d.shareExpire <= now || d.expireTime <= now);
                if (mine || sharedGone) expired.add(Long.toString(d.devId));
            }
            iptime = store.netChangedAt;
        }
        return Reply.json(Reply.obj("code", Reply.OK, "data", expired, "iptime", iptime, "msg", msg));
    }

    // ---- bean builders (keys exactly as the app's beans declare them) ----

    static Map<String, Object> loginBean(Store.User u, String token) {
        return Reply.obj("username", u.phone, "uer_id", Long.toString(u.id), "token", token);
    }

    static Map<String, Object> userInfo(Store.User u) {
        return Reply.obj(
                "username", u.phone, "AuthState", u.authState, "state", u.state, "points", (float) u.points,
                "isDaili", u.isDaili, "TgUserCode", u.tgUserCode, "WxBind", u.wxBind, "QqBind", u.qqBind,
                "AliBind", u.aliBind, "UserFlag", u.userFlag, "PassStrength", u.passStrength,
                "SecurityCode", u.securityCode);
    }

    private static Map<String, Object> groupItem(int id, String name, int seq, int sum, String catalogue) {
        return Reply.obj("id", id, "name", name, "seq", seq, "sum", sum, "catalogue", catalogue, "selected", false);
    }

    /**
     * The group object of a device as the viewer sees it: group 10 when shared to the viewer, the
     * user group when the owner put it in one, else the built-in group of its model.
     * Returns {id, name} plus group_type (0 model group, 1 user group, 2 shared to me).
     */
    private Object[] group(Store.User viewer, Store.Device d) {
        if (d.ownerId != viewer.id) return new Object[]{Reply.obj("id", Store.AUTH_GROUP_ID, "name", "授权设备"), 2};
        Store.Group g = store.groups.get(d.groupId);
        if (g != null) return new Object[]{Reply.obj("id", g.id, "name", g.name), 1};
        Catalogue.Model m = store.catalogue.model(d.catalogue);
        return new Object[]{Reply.obj("id", m == null ? 0 : m.groupId, "name", m == null ? d.catalogue : m.catename), 0};
    }

    /** Phone of the user the device is shared with (for its owner), or of the viewer for a device shared to them. */
    private String auth(Store.Device d) {
        if (d.sharedTo == 0 || d.shareExpire <= System.currentTimeMillis()) return "";
        Store.User t = store.userById(d.sharedTo);
        return t == null ? "" : t.phone;
    }

    private Map<String, Object> deviceBean(Store.User viewer, Store.Device d, int port) {
        Object[] g = group(viewer, d);
        @SuppressWarnings("unchecked") Map<String, Object> go = (Map<String, Object>) g[0];
        String auth = auth(d);
        int authStatus = d.ownerId != viewer.id ? 2 : auth.isEmpty() ? 0 : 1;
        return Reply.obj(
                "id", d.devId, "group", go, "devId", d.devId, "auth", auth, "catalogue", d.catalogue,
                "name", d.name, "state", d.state, "group_type", g[1], "phonetype", d.phonetype,
                "auto_renew", d.autoRenew, "create_time", Store.time(d.createTime),
                "expire_time", Store.time(viewer.id == d.ownerId ? d.expireTime : Math.min(d.expireTime, d.shareExpire)),
                "from_daili", d.fromDaili, "label", d.label, "warn", d.warn,
                "domain", d.agentHost, "taskPort", port, "tcpPort", d.tcpPort, "udpPort", d.udpPort,
                "lanIp", d.lanIp, "groupName", go.get("name"), "groupId", String.valueOf(go.get("id")),
                "area", store.catalogue.areaName(d.areaId), "selected", false, "authStatus", authStatus,
                "instanceId", d.phonetype == 1 ? instanceId(d) : "", "idcu", d.phonetype == 1 ? idcUser(d) : "",
                "isBuildStartPreviewConnect", false);
    }

    private Map<String, Object> devInfoBean(Store.User viewer, Store.Device d, int port) {
        Object[] g = group(viewer, d);
        long left = Math.max(0, d.expireTime - System.currentTimeMillis());
        Map<String, Object> network = Reply.obj(
                "domain", d.agentHost, "domain1", d.agentHost, "domain2", d.agentHost, "id", (int) d.devId,
                "room_id", d.roomId, "task_port", port, "tcp_port", d.tcpPort, "udid", d.udid, "udp_port", d.udpPort);
        int areaId;
        try {
            areaId = Integer.parseInt(d.areaId);
        } catch (NumberFormatException e) {
            areaId = 0;
        }
        return Reply.obj(
                "area", store.catalogue.areaName(d.areaId), "area_id", areaId, "auto_renew", d.autoRenew,
                "create_time", Store.time(d.createTime), "day", (int) (left / Store.DAY_MS),
                "expire_time", Store.time(d.expireTime), "from_daili", d.fromDaili, "group", g[0],
                "group_type", g[1], "id", d.devId, "label", d.label, "lan_ip", d.lanIp,
                "machine", Reply.obj("catalogue", d.catalogue, "network", network),
                "name", d.name, "state", d.state);
    }

    static String instanceId(Store.Device d) {
        return "cpi-" + Long.toString(d.devId, 36);
    }

    static String idcUser(Store.Device d) {
        return "idc" + d.areaId;
    }

    /** Device ids from "[12,34]", "[\"12\"]", "12,34" or "12"; unreadable entries are skipped. */
    static Set<Long> ids(String s) {
        Set<Long> out = new LinkedHashSet<>();
        s = s.trim();
        if (s.isEmpty()) return out;
        if (s.startsWith("[")) {
            try {
                JsonArray a = JsonParser.parseString(s).getAsJsonArray();
                for (JsonElement e : a) addId(out, e.getAsString());
                return out;
            } catch (RuntimeException ignored) {
                s = s.replaceAll("[\\[\\]\"]", "");
            }
        }
        for (String p : s.split(",")) addId(out, p);
        return out;
    }

    private static void addId(Set<Long> out, String p) {
        try {
            out.add(Long.parseLong(p.trim()));
        } catch (NumberFormatException ignored) {
            // not an id
        }
    }
}

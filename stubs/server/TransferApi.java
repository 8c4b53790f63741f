// Stand-in backend for tests and the start command: not the real service.
// Endpoints of handing devices to another account (order host, apiphonemove.*): the owner asks
// with the security password, the other account accepts (the devices' owner changes in Store) or
// the owner cancels; both see the records, out and in.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TransferApi {
    /** One request to hand devices to another account. State (sent as State and Status): 1 pending, 2 accepted, 3 cancelled. */
    static final class Move {
        long id, fromId, toId;
        List<Long> devIds = new ArrayList<>();
        long createTime, updateTime;
        String createIp = "";
        int state = 1;
    }

    private final Store store;
    private final List<Move> moves = new ArrayList<>();
    private long nextId = 1001;

    TransferApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("POST", "apiphonemove.request.json", this::request);
        r.add("POST", "apiphonemove.requestlist.json", q -> list(q, true));
        r.add("POST", "apiphonemove.acceptlist.json", q -> list(q, false));
        r.add("POST", "apiphonemove.cancel.json", this::cancel);
        r.add("POST", "apiphonemove.accept.json", this::accept);
    }

    /**
     * POST apiphonemove.request.json, Q token; F PhoneIds (device ids, csv), ToUser (account),
     * safety_code: a pending transfer of the caller's own live devices, none authorised out or
     * already pending, to another existing account. ApiResponse<Boolean>.
     */
    private Reply request(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String toUser = q.param("ToUser").trim();
        long now = System.currentTimeMillis();
        synchronized (store) {
            if ("0".equals(u.securityCode)) return Reply.err(Reply.FAIL, "请先设置安全密码");
            if (!u.securityCode.equals(Store.sha256(u.salt + q.param("safety_code").trim()))) return Reply.err(Reply.FAIL, "安全密码错误");
            Store.User to = store.userByPhone(toUser);
            if (to == null) return Reply.err(Reply.FAIL, "接收方账号不存在");
            if (to.id == u.id) return Reply.err(Reply.FAIL, "不能转移给自己");
            Move m = new Move();
            for (String id : q.param("PhoneIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Device d;
                try {
                    d = store.devices.get(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    return Reply.err(Reply.FAIL, "设备不存在");
                }
                if (d == null || d.ownerId != u.id || d.expireTime <= now) return Reply.err(Reply.FAIL, "设备不存在");
                if (d.sharedTo != 0 && d.shareExpire > now) return Reply.err(Reply.FAIL, "设备" + d.devId + "已授权，请先取消授权");
                if (pending(d.devId) != null) return Reply.err(Reply.FAIL, "设备" + d.devId + "正在转移中");
                m.devIds.add(d.devId);
            }
            if (m.devIds.isEmpty()) return Reply.err(Reply.FAIL, "请选择设备");
            m.id = nextId++;
            m.fromId = u.id;
            m.toId = to.id;
            m.createTime = now;
            m.createIp = q.remoteIp();
            moves.add(m);
        }
        return Reply.ok("发起转移成功", true);
    }

    /**
     * POST apiphonemove.requestlist.json (the caller's requests) and apiphonemove.acceptlist.json
     * (requests to the caller), Q token; F page, limit: newest first. ApiResponse<[TransferRecord]>.
     */
    private Reply list(Req q, boolean out) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        long limit = Math.max(1, q.intParam("limit", 10));
        long from = Math.max(0, (q.intParam("page", 1) - 1) * limit);
        List<Object> rows = new ArrayList<>();
        synchronized (store) {
            for (int i = moves.size() - 1; i >= 0; i--) {
                Move m = moves.get(i);
                if ((out ? m.fromId : m.toId) == u.id) rows.add(record(m));
            }
        }
        return Reply.ok(rows.subList((int) Math.min(from, rows.size()), (int) Math.min(from + limit, rows.size())));
    }

    /** POST apiphonemove.cancel.json, Q token; F ids (record ids, csv): the caller's pending requests become cancelled. ApiResponse<Boolean>. */
    private Reply cancel(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            List<Move> found = new ArrayList<>();
            for (String id : q.param("ids").split(",")) {
                Move m = byId(id);
                if (m == null || m.fromId != u.id || m.state != 1) return Reply.err(Reply.FAIL, "转移记录不存在或已处理");
                found.add(m);
            }
            for (Move m : found) {
                m.state = 3;
                m.updateTime = System.currentTimeMillis();
            }
        }
        return Reply.ok("取消成功", true);
    }

    /**
     * POST apiphonemove.accept.json, Q token; F id (one record id): a pending request to the
     * caller is accepted and its devices become the caller's (out of the sender's groups).
     * ApiResponse<Boolean>.
     */
    private Reply accept(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        long now = System.currentTimeMillis();
        synchronized (store) {
            Move m = byId(q.param("id"));
            if (m == null || m.toId != u.id || m.state != 1) return Reply.err(Reply.FAIL, "转移记录不存在或已处理");
            for (long devId : m.devIds) {
                Store.Device d = store.devices.get(devId);
                if (d == null || d.ownerId != m.fromId || d.expireTime <= now || (d.sharedTo != 0 && d.shareExpire > now)) {
                    return Reply.err(Reply.FAIL, "设备" + devId + "已无法转移");
                }
            }
            for (long devId : m.devIds) {
                Store.Device d = store.devices.get(devId);
                d.ownerId = u.id;
                d.groupId = 0;
            }
            m.state = 2;
            m.updateTime = now;
        }
        return Reply.ok("接收成功", true);
    }

    private Move pending(long devId) {
        for (Move m : moves) if (m.state == 1 && m.devIds.contains(devId)) return m;
        return null;
    }

    private Move byId(String id) {
        for (Move m : moves) if (String.valueOf(m.id).equals(id.trim())) return m;
        return null;
    }

    /** A TransferRecord. */
    private Map<String, Object> record(Move m) {
        StringBuilder ids = new StringBuilder();
        for (long d : m.devIds) ids.append(ids.length() == 0 ? "" : ",").append(d);
        Store.User from = store.userById(m.fromId), to = store.userById(m.toId);
        return Reply.obj("Id", String.valueOf(m.id), "PhoneIds", ids.toString(), "PhoneNum", m.devIds.size(),
                "FromUser", from == null ? "" : from.phone, "ToUser", to == null ? "" : to.phone,
                "CreateTime", Store.time(m.createTime), "CreateIp", m.createIp,
                "UpdateTime", m.updateTime == 0 ? "0001-01-01 00:00:00" : Store.time(m.updateTime),
                "State", m.state, "Status", m.state);
    }
}

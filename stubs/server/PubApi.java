// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the app's "pub" host (promotion / agent) and "chat" host (messages).
package server;

import java.util.Map;

final class PubApi {
    private final Store store;

    PubApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("POST", "attach.info.json", this::attachInfo);
        r.add("POST", "leavemsg.json", this::unread);
    }

    /**
     * POST attach.info.json, Q token, F _t: the user's agent application; State 0 and empty
     * fields when there is none yet. ApiResponse<AttachInfoBean>.
     */
    private Reply attachInfo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        // No application can be filed yet (attach.upd.json comes later), so every user has none.
        Map<String, Object> ext = Reply.obj("Bank", "", "Id", "", "Name", "", "No", "", "Phone", "");
        return Reply.ok(Reply.obj("AttachFile", "", "BackFile", "", "CreateIp", "", "CreateTime", "",
                "Ext", ext, "Remark", "", "State", 0));
    }

    /**
     * POST leavemsg.json (chat host), F user: the number of unread messages of that user, given by
     * account (phone) or by session token. Raw MessageCount {code, data, unread}.
     */
    private Reply unread(Req q) {
        String user = q.param("user").trim();
        Store.User u = store.userByPhone(user);
        if (u == null) u = store.userByToken(user);
        if (u == null) {
            try {
                u = store.userById(Long.parseLong(user));
            } catch (NumberFormatException ignored) {
                // not an id either
            }
        }
        if (u == null) return Reply.json(Reply.obj("code", Reply.FAIL, "data", "用户不存在", "unread", 0));
        return Reply.json(Reply.obj("code", Reply.OK, "data", "success", "unread", store.unreadMessages(u)));
    }
}

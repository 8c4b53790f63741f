// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the app's "pub" host (promotion / agent) and "chat" host (messages).
// Promotion: a user applies to promote the app (by WeChat face check, or with ID photos uploaded
// to spread.asmx); the application waits in review until a test approves or rejects it
// (StubServer.approvePromoter / rejectPromoter). An approved promoter sees the daily earnings tests
// credit (addPromotionDay), a balance, and withdraws from it.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PubApi {
    /** A user's application to promote the app; State 0 none, 1 in review, 2 approved, 3 rejected. */
    static final class Application {
        String attachFile = "", backFile = "", createIp = "", createTime = "", remark = "", faceId = "";
        Map<String, Object> ext = ext(new HashMap<>());
        int state;
        /** Earnings credited (yuan) and withdrawals asked for, in order. */
        final List<Map<String, Object>> days = new ArrayList<>();
        final List<Double> withdrawals = new ArrayList<>();
        double earned;
        String approvedAt = "", lastWithdrawal = "";
    }

    /** An uploaded ID photo, served at its src. */
    static final class Upload {
        long userId;
        byte[] bytes;
    }

    private final Store store;
    private final Map<Long, Application> applications = new HashMap<>();
    private final List<Upload> uploads = new ArrayList<>();

    PubApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("POST", "attach.info.json", this::attachInfo);
        r.add("POST", "attach.wxupd.json", q -> apply(q, true));
        r.add("POST", "attach.upd.json", q -> apply(q, false));
        r.add("POST", "spread.asmx", this::uploadIdcard);
        r.add("GET", "idcard.jpg", this::idcard);
        r.add("GET", "faceid", this::faceid);
        r.add("POST", "my.info.json", this::myInfo);
        r.add("POST", "refreport.list.json", this::history);
        r.add("POST", "userfin.withdraw.json", this::withdraw);
        r.add("POST", "leavemsg.json", this::unread);
    }

    /**
     * POST attach.info.json, Q token, F _t: the user's agent application; State 0 and empty
     * fields when there is none yet. ApiResponse<AttachInfoBean>.
     */
    private Reply attachInfo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (this) {
            Application a = applications.getOrDefault(u.id, new Application());
            return Reply.ok(Reply.obj("AttachFile", a.attachFile, "BackFile", a.backFile, "CreateIp", a.createIp,
                    "CreateTime", a.createTime, "Ext", a.ext, "Remark", a.remark, "State", a.state));
        }
    }

    /**
     * POST attach.wxupd.json (Q token; F AttachTxt) and attach.upd.json (Q token; F AttachFile,
     * BackFile, AttachTxt): files the application, AttachTxt being the URL-encoded JSON
     * {Bank, Id, Name, No, Phone}; the ID-photo form names the caller's two uploads. Either puts the
     * application in review; the WeChat form answers the id of its face check (ApiResponse<String>),
     * the other true (ApiResponse<Boolean>). Refused while in review or once approved.
     */
    private Reply apply(Req q, boolean weChat) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        Map<String, Object> ext;
        try {
            ext = ext(Reply.GSON.fromJson(URLDecoder.decode(q.param("AttachTxt"), StandardCharsets.UTF_8), Map.class));
        } catch (RuntimeException e) {
            return Reply.err(Reply.FAIL, "资料格式不正确");
        }
        for (Object v : ext.values()) if (v.toString().trim().isEmpty()) return Reply.err(Reply.FAIL, "请填写完整资料");
        synchronized (this) {
            Application a = applications.computeIfAbsent(u.id, k -> new Application());
            if (a.state == 1) return Reply.err(Reply.FAIL, "申请审核中，请耐心等待");
            if (a.state == 2) return Reply.err(Reply.FAIL, "您已是推广员");
            if (!weChat) {
                if (upload(u, q.param("AttachFile")) == null || upload(u, q.param("BackFile")) == null) {
                    return Reply.err(Reply.FAIL, "请上传身份证正反面");
                }
                a.attachFile = q.param("AttachFile");
                a.backFile = q.param("BackFile");
            }
            a.ext = ext;
            a.state = 1;
            a.remark = "";
            a.createIp = q.remoteIp();
            a.createTime = Store.time(System.currentTimeMillis());
            if (!weChat) return Reply.ok("提交成功", true);
            a.faceId = store.randomHex(16);
            return Reply.ok("提交成功", a.faceId);
        }
    }

    /**
     * POST spread.asmx, Q token, multipart part "image": keeps the photo and answers where it is
     * served (FILE host + src). ApiResponse<UrlBean>.
     */
    private Reply uploadIdcard(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        byte[] image = multipartPart(q, "image");
        if (image == null || image.length == 0) return Reply.err(Reply.FAIL, "请选择图片");
        Upload up = new Upload();
        up.userId = u.id;
        up.bytes = image;
        synchronized (this) {
            uploads.add(up);
            return Reply.ok(Reply.obj("src", "/idcard.jpg?n=" + uploads.size(), "title", "idcard.jpg"));
        }
    }

    /** GET idcard.jpg?n=N: an uploaded ID photo. */
    private Reply idcard(Req q) {
        int n = q.intParam("n", 0);
        synchronized (this) {
            if (n < 1 || n > uploads.size()) return Reply.notFound(q.path);
            return Reply.bytes("image/jpeg", uploads.get(n - 1).bytes);
        }
    }

    /** GET faceid?id=: the face-check page the WeChat form opens in the browser. */
    private Reply faceid(Req q) {
        synchronized (this) {
            for (Application a : applications.values()) {
                if (!a.faceId.isEmpty() && a.faceId.equals(q.param("id"))) {
                    return MyApi.page("人脸核验", a.state == 1 ? "资料已提交，等待审核" : "核验已结束");
                }
            }
        }
        return MyApi.page("人脸核验", "链接已失效");
    }

    /**
     * POST my.info.json, Q token, F _t: an approved promoter's balances (strings, yuan): AvBalance
     * what may be withdrawn, TempBalance withdrawals asked for, Balance both. ApiResponse<MyInfoBean>.
     */
    private Reply myInfo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (this) {
            Application a = applications.get(u.id);
            if (a == null || a.state != 2) return Reply.err(Reply.FAIL, "您还不是推广员");
            double asked = 0;
            for (double w : a.withdrawals) asked += w;
            int referred = 0;
            for (Map<String, Object> d : a.days) referred += (Integer) d.get("RNums");
            int lastDay = a.days.isEmpty() ? 0 : earnings(a.days.get(a.days.size() - 1));
            return Reply.ok(Reply.obj("AvBalance", money(a.earned - asked), "Award", money(lastDay),
                    "AwardNum", String.valueOf(referred), "Balance", money(a.earned), "FLevel", "1",
                    "LastTime", a.lastWithdrawal, "PublicTime", a.approvedAt, "TempBalance", money(asked),
                    "TotalAward", money(a.earned), "username", u.phone));
        }
    }

    /** POST refreport.list.json, Q token, F _t: an approved promoter's days of earnings, newest first. ApiResponse<[PromotionBean]>. */
    private Reply history(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (this) {
            Application a = applications.get(u.id);
            if (a == null || a.state != 2) return Reply.err(Reply.FAIL, "您还不是推广员");
            List<Map<String, Object>> rows = new ArrayList<>(a.days);
            java.util.Collections.reverse(rows);
            return Reply.ok(rows);
        }
    }

    /** POST userfin.withdraw.json, Q token, F Amount (yuan): a withdrawal, up to the available balance. ApiResponse<Boolean>. */
    private Reply withdraw(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        double amount;
        try {
            amount = Double.parseDouble(q.param("Amount").trim());
        } catch (NumberFormatException e) {
            return Reply.err(Reply.FAIL, "请输入正确的提现金额");
        }
        synchronized (this) {
            Application a = applications.get(u.id);
            if (a == null || a.state != 2) return Reply.err(Reply.FAIL, "您还不是推广员");
            double asked = 0;
            for (double w : a.withdrawals) asked += w;
            if (!(amount > 0)) return Reply.err(Reply.FAIL, "请输入正确的提现金额");
            if (amount > a.earned - asked + 1e-9) return Reply.err(Reply.FAIL, "可提现余额不足");
            a.withdrawals.add(amount);
            a.lastWithdrawal = Store.time(System.currentTimeMillis());
            return Reply.ok("提现申请已提交", true);
        }
    }

    // ---- promotion helpers ----

    /** The bank and identity fields of an application, in the bean's keys ("" when missing). */
    private static Map<String, Object> ext(Map<?, ?> from) {
        Map<String, Object> m = Reply.obj();
        for (String k : new String[]{"Bank", "Id", "Name", "No", "Phone"}) {
            Object v = from == null ? null : from.get(k);
            m.put(k, v == null ? "" : v.toString());
        }
        return m;
    }

    /** The caller's upload a src names, or null. */
    private Upload upload(Store.User u, String src) {
        Upload up = upload(src);
        return up != null && up.userId == u.id ? up : null;
    }

    private Upload upload(String src) {
        String prefix = "/idcard.jpg?n=";
        if (!src.startsWith(prefix)) return null;
        try {
            return uploads.get(Integer.parseInt(src.substring(prefix.length())) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int earnings(Map<String, Object> day) {
        return (Integer) day.get("FAmount") + (Integer) day.get("PAmount");
    }

    private static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /** The bytes of the named part of a multipart/form-data body, or null. */
    private static byte[] multipartPart(Req q, String name) {
        String ct = q.ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) return null;
        String delimiter = "\r\n--" + ct.substring(b + 9).replace("\"", "").trim();
        String text = new String(q.body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = text.indexOf("\r\n\r\n", at);
        if (start < 0) return null;
        start += 4;
        int end = text.indexOf(delimiter, start);
        return end < 0 ? null : java.util.Arrays.copyOfRange(q.body, start, end);
    }

    // ---- for test code (through StubServer) ----

    /** The bytes of the upload a src names, or null. */
    synchronized byte[] photo(String src) {
        Upload up = upload(src);
        return up == null ? null : up.bytes;
    }

    synchronized Application application(Store.User u) {
        return applications.get(u.id);
    }

    /** Moves an application in review to approved (2) or rejected (3, with the reason). */
    synchronized void review(Store.User u, boolean approve, String remark) {
        Application a = applications.get(u.id);
        if (a == null || a.state != 1) throw new IllegalStateException("no application in review for " + u.phone);
        a.state = approve ? 2 : 3;
        a.remark = approve ? "" : remark;
        if (approve) a.approvedAt = Store.time(System.currentTimeMillis());
    }

    /** Credits an approved promoter with a day of earnings (whole yuan, as PromotionBean has them). */
    synchronized void addDay(Store.User u, String day, int registrations, int firstNum, int firstAmount, int payNum, int payAmount) {
        Application a = applications.get(u.id);
        if (a == null || a.state != 2) throw new IllegalStateException(u.phone + " is not an approved promoter");
        a.days.add(Reply.obj("FAmount", firstAmount, "FNum", firstNum, "Nums", firstNum + payNum, "PAmount", payAmount,
                "PNum", payNum, "RNums", registrations, "SDate", day));
        a.earned += firstAmount + payAmount;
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

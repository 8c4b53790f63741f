// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the account screens: register, SMS login, password reset, security password,
// real-name check, account deletion, and the captcha page that a too-quick code request needs.
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class AccountApi {
    /** A phone that got a code less than this long ago must solve the captcha for the next one. */
    static final long CODE_INTERVAL_MS = 60_000;

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** Pending captchas by key (the key becomes the uuid of the code issued once solved). */
    private final Map<String, Captcha> captchas = new HashMap<>();
    /** Real-name records by user id. */
    private final Map<Long, String[]> realNames = new HashMap<>();

    private static final class Captcha {
        String tel, type;
        int a, b;
        long expires;
    }

    AccountApi(Store store) {
        this.store = store;
    }

    /** Registered after LoginApi: wraps its code route with the captcha rule. */
    void register(StubServer.Router r) {
        StubServer.Route plainCode = r.find("POST", "mobile/getPhoneCode");
        r.add("POST", "mobile/getPhoneCode", q -> phoneCode(q, plainCode));
        r.add("GET", "loginCaptcha", this::captchaPage);
        r.add("POST", "loginCaptcha/check", this::captchaCheck);
        r.add("POST", "api/smslogin", this::smsLogin);
        r.add("POST", "user/register2", this::register);
        r.add("POST", "forget", this::forget);
        r.add("POST", "user/setsafetycode", this::setSafetyCode);
        r.add("GET", "authinfo.json", this::authInfo);
        r.add("POST", "idcard.check.json", this::idCardCheck);
        r.add("POST", "api/userdelete", this::userDelete);
    }

    /**
     * POST mobile/getPhoneCode: a second code for the same phone within a minute answers 206 with
     * a captcha key as data (the app opens GET loginCaptcha?key= and sends the key as tel_uuid);
     * otherwise LoginApi's plain handler issues the code.
     */
    private Reply phoneCode(Req q, StubServer.Route plain) throws Exception {
        String tel = q.param("tel").trim();
        long now = System.currentTimeMillis();
        boolean recent = false;
        synchronized (store) {
            for (Store.SmsCode c : store.smsCodes.values()) {
                if (c.tel.equals(tel) && now - (c.expires - Store.SMS_MS) < CODE_INTERVAL_MS) recent = true;
            }
        }
        if (!recent) return plain.handle(q);
        Captcha c = new Captcha();
        c.tel = tel;
        c.type = q.param("type");
        c.a = 1 + random.nextInt(9);
        c.b = 1 + random.nextInt(9);
        c.expires = now + Store.SMS_MS;
        String key = store.randomHex(16);
        synchronized (captchas) {
            captchas.put(key, c);
        }
        return Reply.envelope(206, "请完成安全验证", key);
    }

    /** GET loginCaptcha?key=: a small sum to solve; a right answer closes the app's dialog through AndroidBridge. */
    private Reply captchaPage(Req q) {
        String key = q.param("key");
        Captcha c;
        synchronized (captchas) {
            c = captchas.get(key);
        }
        String body = c == null
                ? "<p>验证已失效，请关闭后重新获取验证码</p>"
                + "<button onclick=\"AndroidBridge.onCloseDialog(false)\">关闭</button>"
                : "<p id=\"q\" data-a=\"" + c.a + "\" data-b=\"" + c.b + "\">" + c.a + " + " + c.b + " = ?</p>"
                + "<input id=\"answer\" type=\"number\"><button onclick=\"check()\">验证</button>"
                + "<p id=\"msg\"></p>"
                + "<script>function check(){fetch('loginCaptcha/check',{method:'POST',"
                + "headers:{'Content-Type':'application/x-www-form-urlencoded'},"
                + "body:'key=" + key + "&answer='+encodeURIComponent(document.getElementById('answer').value)})"
                + ".then(r=>r.json()).then(j=>{if(j.code==200){AndroidBridge.onCloseDialog(true)}"
                + "else{document.getElementById('msg').textContent=j.msg}})}</script>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>安全验证</title></head><body>"
                + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** POST loginCaptcha/check, F key, answer: a right answer sends the SMS code, its uuid being the key. */
    private Reply captchaCheck(Req q) {
        String key = q.param("key");
        Captcha c;
        synchronized (captchas) {
            c = captchas.get(key);
            if (c == null || c.expires < System.currentTimeMillis()) return Reply.err(Reply.FAIL, "验证已失效");
            if (!String.valueOf(c.a + c.b).equals(q.param("answer").trim())) return Reply.err(Reply.FAIL, "答案错误，请重试");
            captchas.remove(key);
        }
        synchronized (store) {
            Store.SmsCode code = store.issueSms(c.tel, c.type);
            store.smsCodes.remove(code.uuid);
            code.uuid = key;
            store.smsCodes.put(key, code);
        }
        return Reply.ok("验证码已发送", true);
    }

    /** POST api/smslogin, F tel, tel_code, tel_uuid: a live "login" code. ApiResponse<LoginBean>. */
    private Reply smsLogin(Req q) {
        String tel = q.param("tel").trim();
        Store.User u = store.userByPhone(tel);
        if (u == null) return Reply.err(Reply.FAIL, "该手机号未注册");
        if (!store.useSms(tel, q.param("tel_uuid"), q.param("tel_code").trim(), "login")) {
            return Reply.err(Reply.FAIL, "验证码错误或已过期");
        }
        return Reply.ok("登录成功", LoginApi.loginBean(u, store.newSession(u)));
    }

    /**
     * POST user/register2, F tel, tel_code, tel_uuid, password, ruser, register_orgin, oaid:
     * checks the "register" code and creates the user. ApiResponse<String>.
     */
    private Reply register(Req q) {
        String tel = q.param("tel").trim();
        String password = q.param("password");
        synchronized (store) {
            if (store.userByPhone(tel) != null) return Reply.err(Reply.FAIL, "该手机号已注册");
            if (password.length() < 6) return Reply.err(Reply.FAIL, "密码长度不能少于6位");
            if (!store.useSms(tel, q.param("tel_uuid"), q.param("tel_code").trim(), "register")) {
                return Reply.err(Reply.FAIL, "验证码错误或已过期");
            }
            Store.User u = store.addUser(tel, password);
            u.referrer = q.param("ruser");
            return Reply.ok("注册成功", "注册成功");
        }
    }

    /** POST forget, F tel, tel_code, tel_uuid, password: checks the "updatePassword" code, sets the password. ApiResponse<String>. */
    private Reply forget(Req q) {
        String tel = q.param("tel").trim();
        String password = q.param("password");
        Store.User u = store.userByPhone(tel);
        if (u == null) return Reply.err(Reply.FAIL, "该手机号未注册");
        if (password.length() < 6) return Reply.err(Reply.FAIL, "密码长度不能少于6位");
        if (!store.useSms(tel, q.param("tel_uuid"), q.param("tel_code").trim(), "updatePassword")) {
            return Reply.err(Reply.FAIL, "验证码错误或已过期");
        }
        store.setPassword(u, password);
        return Reply.ok("密码修改成功", "密码修改成功");
    }

    /** POST user/setsafetycode, Q token, F tel_code, tel_uuid, safety_code. ApiResponse<Boolean>. */
    private Reply setSafetyCode(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String code = q.param("safety_code");
        if (!code.matches("[A-Za-z0-9]{6,8}")) return Reply.err(Reply.FAIL, "安全密码须为6-8位数字或字母");
        if (!store.useSms(u.phone, q.param("tel_uuid"), q.param("tel_code").trim(), "safetyCode")) {
            return Reply.err(Reply.FAIL, "验证码错误或已过期");
        }
        synchronized (store) {
            u.securityCode = Store.sha256(u.salt + code);
        }
        return Reply.ok("设置成功", true);
    }

    /** GET authinfo.json, Q token: the user's real-name record, empty when none. ApiResponse<AuthInfo>. */
    private Reply authInfo(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String[] rec;
        synchronized (realNames) {
            rec = realNames.getOrDefault(u.id, new String[]{"", ""});
        }
        return Reply.ok(Reply.obj("IdNo", rec[1], "Name", rec[0]));
    }

    /** POST idcard.check.json, Q token, F id, name: an 18-digit id with a right check digit; AuthState becomes 1. ApiResponse<Boolean>. */
    private Reply idCardCheck(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String id = q.param("id").trim().toUpperCase();
        String name = q.param("name").trim();
        if (name.isEmpty()) return Reply.err(Reply.FAIL, "请输入姓名");
        if (!validIdCard(id)) return Reply.err(Reply.FAIL, "身份证号码不正确");
        synchronized (store) {
            if (u.authState == 1) return Reply.err(Reply.FAIL, "已完成实名认证");
            u.authState = 1;
        }
        synchronized (realNames) {
            realNames.put(u.id, new String[]{name, id});
        }
        return Reply.ok("认证成功", true);
    }

    /**
     * POST api/userdelete, Q token, F pass: checks the password; refused while the user has live
     * devices or a balance; deactivates the user and ends their sessions. ApiResponse<String>.
     */
    private Reply userDelete(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            if (!store.checkPassword(u, q.param("pass"))) return Reply.err(Reply.FAIL, "密码错误");
            if (!store.visibleDevices(u).isEmpty() || u.points > 0) return Reply.err(Reply.FAIL, "账户还有云手机或余额，无法注销");
            u.state = 0;
            store.sessions.values().removeIf(s -> s.userId == u.id);
        }
        return Reply.ok("注销成功", "注销成功");
    }

    /** 18-character resident id: 17 digits and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("[1-9]\\d{16}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}

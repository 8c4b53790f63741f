// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the shop: products and areas with stock (from catalogue.json), orders (purchase,
// renewal, device swap) that create or extend the user's devices once paid, the wallet balance
// (the user's points), recharges, order and recharge records, redeem codes.
//
// Paying: type "" is the balance, paid here at once when it covers the total (data: the paid
// order) and refused when it doesn't. "alipay" and "wepay" only hand out the data the client SDK
// would need; no payment service exists behind them, so those orders and recharges stay unpaid.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    /** Order states as the app reads them: 2 paid. Recharge states: 3 paid. */
    static final int ORDER_UNPAID = 1, ORDER_PAID = 2;
    static final int RECHARGE_UNPAID = 1, RECHARGE_PAID = 3;
    /** Payment codes of OrderBean.ptype: 1 Alipay, 2 WeChat, 8 redeem code, 512 balance. */
    static final int PT_ALIPAY = 1, PT_WECHAT = 2, PT_REDEEM = 8, PT_BALANCE = 512;
    /** Product list types of getArea (Catalogue.Product.types). */
    static final int T_REDEEM = 0, T_TRIAL = 1, T_BUY = 2, T_SWAP = 3;
    static final int MAX_NUMS = 100;

    static final class Order {
        long id;
        long userId;
        String subject, proId, catalogue, areaId, sbids = "", tradeNo = "";
        int nums, proDays, state = ORDER_UNPAID, ptype;
        long amount;
        long createTime, updateTime;
        /** What paying does: create devices, extend them, swap them. */
        Runnable fulfil;
    }

    static final class Recharge {
        long id;
        long userId;
        long amount;
        String payType, note = "";
        int state = RECHARGE_UNPAID;
        long createTime, updateTime;
    }

    static final class RedeemCode {
        String code, proId;
        boolean used;
    }

    private final Store store;
    private final List<Order> orders = new ArrayList<>();
    private final List<Recharge> recharges = new ArrayList<>();
    private final Map<String, RedeemCode> codes = new LinkedHashMap<>();
    private long nextOrderId = 20240001;
    private long nextRechargeId = 50001;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("GET", "product", this::areas);
        r.add("POST", "pay", this::purchase);
        r.add("POST", "order", this::order);
        r.add("POST", "user/myorder", this::orderList);
        r.add("POST", "depost.request.json", this::recharge);
        r.add("POST", "depost.list.json", this::rechargeList);
        r.add("POST", "redeemcode.check.json", this::checkRedeem);
        r.add("POST", "redeemcode.used.json", this::useRedeem);
    }

    // ---- test helpers (called through StubServer) ----

    void addRedeemCode(String code, String proId) {
        synchronized (store) {
            if (product(proId) == null) throw new IllegalArgumentException("no such product: " + proId);
            RedeemCode c = new RedeemCode();
            c.code = code;
            c.proId = proId;
            codes.put(code, c);
        }
    }

    /** States of a user's orders, oldest first. */
    List<Integer> orderStates(long userId) {
        synchronized (store) {
            List<Integer> out = new ArrayList<>();
            for (Order o : orders) if (o.userId == userId) out.add(o.state);
            return out;
        }
    }

    // ---- products and areas ----

    /**
     * GET product, Q token, type (0 redeem, 1 trial, 2 buy/renew, 3 swap): the packages of that
     * list and the free stock per area and model. Raw AreaBean {areas, pros, store}.
     */
    private Reply areas(Req q) {
        int type = q.intParam("type", T_BUY);
        Catalogue c = store.catalogue;
        synchronized (store) {
            Map<String, String> areas = new LinkedHashMap<>();
            for (Catalogue.Area a : c.areas) areas.put(a.id, a.name);
            List<Object> pros = new ArrayList<>();
            for (Catalogue.Product p : c.products) if (p.types.contains(type)) pros.add(pro(p));
            List<Object> stores = new ArrayList<>();
            for (Catalogue.Area a : c.areas) {
                for (Catalogue.Model m : c.models) {
                    if (!c.areasOf(m.catalogue).containsKey(a.id)) continue;
                    stores.add(Reply.obj("AreaCata", m.catalogue, "AreaId", a.id, "AreaName", a.name,
                            "catalogue", m.catalogue, "Nums", c.stock(a.id, m.catalogue), "isChecked", false));
                }
            }
            return Reply.json(Reply.obj("areas", areas, "pros", pros, "store", stores));
        }
    }

    private static Map<String, Object> pro(Catalogue.Product p) {
        return Reply.obj("CateName", p.catalogue, "catalogue", p.catalogue, "ProDays", p.ProDays,
                "ProFlag", p.ProFlag, "ProId", p.ProId, "ProName", p.ProName, "ProPrice", p.ProPrice,
                "DisplayName", p.DisplayName, "isChecked", false);
    }

    private Catalogue.Product product(String proId) {
        for (Catalogue.Product p : store.catalogue.products) if (p.ProId.equals(proId)) return p;
        return null;
    }

    private Catalogue.Product product(String catalogue, int type, Integer days) {
        for (Catalogue.Product p : store.catalogue.products) {
            if (p.catalogue.equals(catalogue) && p.types.contains(type) && (days == null || p.ProDays == days)) return p;
        }
        return null;
    }

    // ---- orders ----

    /**
     * POST pay, Q token, F type ("alipay", "wepay", "" balance), m, pid, nums, area ("0" any area):
     * buys nums devices of a package. PayDataResponse.
     */
    private Reply purchase(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            Catalogue.Product p = product(q.param("pid"));
            if (p == null || !(p.types.contains(T_BUY) || p.types.contains(T_TRIAL))) return Reply.err(Reply.FAIL, "套餐不存在");
            int nums = q.intParam("nums", 0);
            if (nums < 1 || nums > MAX_NUMS) return Reply.err(Reply.FAIL, "购买数量须在1到" + MAX_NUMS + "之间");
            String area = q.param("area");
            List<String> from = pickAreas(area, p.catalogue, nums);
            if (from == null) return Reply.err(Reply.FAIL, "库存不足");
            Order o = newOrder(u, p, nums, Math.round(p.ProPrice * nums));
            o.areaId = area;
            o.subject = p.ProName + " x" + nums;
            o.fulfil = () -> {
                List<String> got = pickAreas(area, p.catalogue, nums);
                if (got == null) throw new IllegalStateException("库存不足");
                List<String> ids = new ArrayList<>();
                for (String a : got) {
                    Store.Device d = store.allocate(u, a, p.catalogue, 0, p.ProDays, false);
                    d.name = p.ProName;
                    ids.add(Long.toString(d.devId));
                }
                o.sbids = String.join(",", ids);
            };
            return pay(u, o, q.param("type"));
        }
    }

    /** One area id per device to take: the given area, or for "0" any areas with stock in order. */
    private List<String> pickAreas(String area, String catalogue, int nums) {
        Catalogue c = store.catalogue;
        List<String> out = new ArrayList<>();
        if (!"0".equals(area)) {
            if (c.stock(area, catalogue) < nums) return null;
            for (int i = 0; i < nums; i++) out.add(area);
            return out;
        }
        for (Catalogue.Area a : c.areas) {
            for (int i = c.stock(a.id, catalogue); i > 0 && out.size() < nums; i--) out.add(a.id);
        }
        return out.size() == nums ? out : null;
    }

    /**
     * POST order, Q token, F type, m, sbids, then days (renewal) or area and days 0 (swap): renews
     * or swaps the user's own devices. PayDataResponse.
     */
    private Reply order(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            List<Store.Device> devs = new ArrayList<>();
            for (String s : q.param("sbids").split(",")) {
                Store.Device d;
                try {
                    d = store.devices.get(Long.parseLong(s.trim()));
                } catch (NumberFormatException e) {
                    d = null;
                }
                if (d == null || d.ownerId != u.id) return Reply.err(Reply.FAIL, "设备不存在或不属于您: " + s);
                devs.add(d);
            }
            return q.form.containsKey("area") ? swap(u, devs, q.param("area"), q.param("type"))
                    : renew(u, devs, q.intParam("days", 0), q.param("type"));
        }
    }

    private Reply renew(Store.User u, List<Store.Device> devs, int days, String type) {
        long amount = 0;
        List<Catalogue.Product> pros = new ArrayList<>();
        for (Store.Device d : devs) {
            Catalogue.Product p = product(d.catalogue, T_BUY, days);
            if (p == null || days <= 0) return Reply.err(Reply.FAIL, "没有" + days + "天的续费套餐");
            pros.add(p);
            amount += Math.round(p.ProPrice);
        }
        Order o = newOrder(u, pros.get(0), devs.size(), amount);
        o.proDays = days;
        o.subject = "续费" + days + "天 x" + devs.size();
        o.sbids = ids(devs);
        o.fulfil = () -> {
            long now = System.currentTimeMillis();
            for (Store.Device d : devs) d.expireTime = Math.max(d.expireTime, now) + days * Store.DAY_MS;
        };
        return pay(u, o, type);
    }

    private Reply swap(Store.User u, List<Store.Device> devs, String area, String type) {
        long amount = 0;
        Map<String, Integer> need = new LinkedHashMap<>();
        Catalogue.Product first = null;
        for (Store.Device d : devs) {
            Catalogue.Product p = product(d.catalogue, T_SWAP, null);
            if (p == null) return Reply.err(Reply.FAIL, "该机型不支持换机");
            if (first == null) first = p;
            amount += Math.round(p.ProPrice);
            need.merge(d.catalogue, 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            if (pickAreas(area, e.getKey(), e.getValue()) == null) return Reply.err(Reply.FAIL, "该区域库存不足");
        }
        Order o = newOrder(u, first, devs.size(), amount);
        o.areaId = area;
        o.subject = "换机 x" + devs.size();
        o.sbids = ids(devs);
        o.fulfil = () -> {
            List<String> fresh = new ArrayList<>();
            for (Store.Device old : devs) {
                String a = pickAreas(area, old.catalogue, 1).get(0);
                Store.Device d = store.allocate(u, a, old.catalogue, old.phonetype, 0, old.trial);
                d.expireTime = old.expireTime;
                d.name = old.name;
                d.groupId = old.groupId;
                d.label = old.label;
                old.ownerId = 0;
                store.catalogue.giveBack(old.areaId, old.catalogue);
                fresh.add(Long.toString(d.devId));
            }
            o.sbids = String.join(",", fresh);
        };
        return pay(u, o, type);
    }

    private static String ids(List<Store.Device> devs) {
        List<String> ids = new ArrayList<>();
        for (Store.Device d : devs) ids.add(Long.toString(d.devId));
        return String.join(",", ids);
    }

    private Order newOrder(Store.User u, Catalogue.Product p, int nums, long amount) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.proId = p.ProId;
        o.catalogue = p.catalogue;
        o.proDays = p.ProDays;
        o.areaId = "";
        o.nums = nums;
        o.amount = amount;
        o.createTime = o.updateTime = System.currentTimeMillis();
        return o;
    }

    /** Records the order and pays it: from the balance at once, else hands out the SDK's data. */
    private Reply pay(Store.User u, Order o, String type) {
        switch (type) {
            case "":
                if (u.points < o.amount) return Reply.err(Reply.FAIL, "余额不足，请先充值");
                o.ptype = PT_BALANCE;
                orders.add(o);
                u.points -= o.amount;
                markPaid(o);
                return Reply.ok("支付成功", Reply.obj("orderId", Long.toString(o.id), "state", o.state));
            case "alipay":
                o.ptype = PT_ALIPAY;
                orders.add(o);
                return Reply.ok(alipayOrder("ORD" + o.id, o.amount, o.subject));
            case "wepay":
                o.ptype = PT_WECHAT;
                orders.add(o);
                return Reply.ok(wechatOrder("ORD" + o.id));
            default:
                return Reply.err(Reply.FAIL, "不支持的支付方式: " + type);
        }
    }

    private void markPaid(Order o) {
        o.fulfil.run();
        o.state = ORDER_PAID;
        o.tradeNo = "T" + o.id + store.randomHex(4);
        o.updateTime = System.currentTimeMillis();
    }

    /** The order string the Alipay SDK takes (unsigned: nothing here checks it). */
    private static String alipayOrder(String outTradeNo, long amount, String subject) {
        return "app_id=0&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                + outTradeNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\"}&sign=";
    }

    /** The request the WeChat SDK takes (WechatPaymentData). */
    private Map<String, Object> wechatOrder(String outTradeNo) {
        return Reply.obj("appId", "wx0", "partnerId", "0", "prepayId", "wx" + outTradeNo,
                "packageValue", "Sign=WXPay", "nonceStr", store.randomHex(8),
                "timeStamp", Long.toString(System.currentTimeMillis() / 1000), "sign", "");
    }

    /** POST user/myorder, Q token, F page, limit, search: the user's orders, newest first. ApiResponse<[OrderBean]>. */
    private Reply orderList(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        int page = Math.max(1, q.intParam("page", 1)), limit = Math.max(1, q.intParam("limit", 20));
        String search = q.param("search").trim();
        synchronized (store) {
            List<Order> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.userId != u.id) continue;
                if (!search.isEmpty() && !(Long.toString(o.id).contains(search) || o.subject.contains(search)
                        || o.tradeNo.contains(search))) continue;
                mine.add(o);
            }
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
                Order o = mine.get(i);
                out.add(Reply.obj("Amount", o.amount, "AreaId", o.areaId, "CreateIp", "127.0.0.1",
                        "CreateTime", Store.time(o.createTime), "ErrorMsg", "", "FromOId", "", "Id", Long.toString(o.id),
                        "Nums", o.nums, "Payurl", "", "ProDays", o.proDays, "ProId", o.proId, "Sbids", o.sbids,
                        "State", o.state, "Subject", o.subject, "TradeNo", o.tradeNo,
                        "UpdateTime", Store.time(o.updateTime), "Username", u.phone, "__rowindex", i + 1,
                        "catalogue", o.catalogue, "ptype", o.ptype));
            }
            return Reply.ok(out);
        }
    }

    // ---- wallet ----

    /**
     * POST depost.request.json, Q token, F m, rurl, Amount, PayType ("alipay", "wepay"): a
     * recharge of the balance, unpaid until the payment service confirms it (none does here).
     */
    private Reply recharge(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        double amount;
        try {
            amount = Double.parseDouble(q.param("Amount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) return Reply.err(Reply.FAIL, "请输入充值金额");
        String type = q.param("PayType");
        if (!type.equals("alipay") && !type.equals("wepay")) return Reply.err(Reply.FAIL, "请选择支付方式");
        synchronized (store) {
            Recharge r = new Recharge();
            r.id = nextRechargeId++;
            r.userId = u.id;
            r.amount = Math.round(amount);
            r.payType = type;
            r.createTime = r.updateTime = System.currentTimeMillis();
            recharges.add(r);
            return Reply.ok(type.equals("alipay") ? alipayOrder("DEP" + r.id, r.amount, "余额充值") : wechatOrder("DEP" + r.id));
        }
    }

    /** POST depost.list.json, Q token, F page, limit, state (0 all), note: the user's recharges, newest first. */
    private Reply rechargeList(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        int page = Math.max(1, q.intParam("page", 1)), limit = Math.max(1, q.intParam("limit", 20));
        int state = q.intParam("state", 0);
        String note = q.param("note").trim();
        synchronized (store) {
            List<Recharge> mine = new ArrayList<>();
            for (int i = recharges.size() - 1; i >= 0; i--) {
                Recharge r = recharges.get(i);
                if (r.userId != u.id || (state != 0 && r.state != state)) continue;
                if (!note.isEmpty() && !Long.toString(r.id).contains(note) && !r.note.contains(note)) continue;
                mine.add(r);
            }
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
                Recharge r = mine.get(i);
                out.add(Reply.obj("__rowindex", i + 1, "Id", Long.toString(r.id), "username", u.phone,
                        "ReqType", 1, "AccountId", Long.toString(u.id), "Amount", r.amount,
                        "CreateTime", Store.time(r.createTime), "UpdateTime", Store.time(r.updateTime),
                        "CreateIp", "127.0.0.1", "Note", r.note, "State", r.state, "PayType", r.payType,
                        "Payurl", "", "PayTypeMode", r.payType));
            }
            return Reply.ok(out);
        }
    }

    // ---- redeem codes ----

    /**
     * POST redeemcode.check.json, Q token, F cards ("a,b"): checks codes. Unknown codes or codes of
     * different models are an error; otherwise data is the first code's package and msg lists the
     * codes already used (empty when all are free). GeneralResponse<RedeemCode>.
     */
    private Reply checkRedeem(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            List<String> unknown = new ArrayList<>(), used = new ArrayList<>();
            List<RedeemCode> found = new ArrayList<>();
            for (String s : q.param("cards").split(",")) {
                RedeemCode c = codes.get(s.trim());
                if (c == null) unknown.add(s.trim());
                else {
                    found.add(c);
                    if (c.used) used.add(c.code);
                }
            }
            Map<String, Object> errors = Reply.obj("other", new ArrayList<>(), "unknown", unknown);
            if (!unknown.isEmpty()) {
                return Reply.json(Reply.obj("code", Reply.FAIL, "msg", "兑换码不存在: " + String.join(",", unknown),
                        "data", null, "used", used, "errors", errors));
            }
            Catalogue.Product p = product(found.get(0).proId);
            for (RedeemCode c : found) {
                if (!product(c.proId).catalogue.equals(p.catalogue)) {
                    return Reply.json(Reply.obj("code", Reply.FAIL, "msg", "兑换码须为同一机型",
                            "data", null, "used", used, "errors", errors));
                }
            }
            Map<String, Object> data = Reply.obj("DisplayName", p.DisplayName, "CateName", p.catalogue,
                    "ProDays", p.ProDays, "ProFlag", p.ProFlag, "ProId", p.ProId, "ProName", p.ProName,
                    "ProPrice", Math.round(p.ProPrice));
            return Reply.json(Reply.obj("code", Reply.OK, "msg", used, "data", data, "used", used, "errors", errors));
        }
    }

    /**
     * POST redeemcode.used.json, Q token, F cards, sbs ("id,id" to renew, "" for new devices),
     * area, m: uses the codes. New devices: one per code in the area. Renewal: one code per
     * device, of its model. ApiResponse<String>.
     */
    private Reply useRedeem(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            List<RedeemCode> cs = new ArrayList<>();
            for (String s : q.param("cards").split(",")) {
                RedeemCode c = codes.get(s.trim());
                if (c == null) return Reply.err(Reply.FAIL, "兑换码不存在: " + s.trim());
                if (c.used) return Reply.err(Reply.FAIL, "兑换码已被使用: " + c.code);
                cs.add(c);
            }
            String sbs = q.param("sbs").trim();
            List<Runnable> work = new ArrayList<>();
            if (sbs.isEmpty()) {
                String area = q.param("area");
                Map<String, Integer> need = new LinkedHashMap<>();
                for (RedeemCode c : cs) need.merge(product(c.proId).catalogue, 1, Integer::sum);
                for (Map.Entry<String, Integer> e : need.entrySet()) {
                    if (store.catalogue.stock(area, e.getKey()) < e.getValue()) return Reply.err(Reply.FAIL, "该区域库存不足");
                }
                for (RedeemCode c : cs) {
                    Catalogue.Product p = product(c.proId);
                    work.add(() -> store.allocate(u, area, p.catalogue, 0, p.ProDays, false).name = p.ProName);
                }
            } else {
                String[] ids = sbs.split(",");
                if (ids.length != cs.size()) return Reply.err(Reply.FAIL, "兑换码数量与设备数量不一致");
                for (int i = 0; i < ids.length; i++) {
                    Store.Device d;
                    try {
                        d = store.devices.get(Long.parseLong(ids[i].trim()));
                    } catch (NumberFormatException e) {
                        d = null;
                    }
                    if (d == null || d.ownerId != u.id) return Reply.err(Reply.FAIL, "设备不存在或不属于您: " + ids[i]);
                    Catalogue.Product p = product(cs.get(i).proId);
                    if (!p.catalogue.equals(d.catalogue)) return Reply.err(Reply.FAIL, "兑换码与设备机型不符: " + cs.get(i).code);
                    Store.Device dev = d;
                    work.add(() -> dev.expireTime = Math.max(dev.expireTime, System.currentTimeMillis()) + p.ProDays * Store.DAY_MS);
                }
            }
            for (Runnable w : work) w.run();
            for (RedeemCode c : cs) c.used = true;
            Catalogue.Product p0 = product(cs.get(0).proId);
            Order o = newOrder(u, p0, cs.size(), 0);
            o.ptype = PT_REDEEM;
            o.subject = "兑换码 x" + cs.size();
            o.state = ORDER_PAID;
            o.sbids = sbs;
            orders.add(o);
            return Reply.ok("兑换成功", "兑换成功");
        }
    }
}

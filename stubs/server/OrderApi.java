// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the app's "order" host: catalogue, user check, trial card (later: orders, payments).
package server;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {
    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("GET", "product.json", this::productJson);
        r.add("POST", "checklogin.json", this::checkLogin);
        r.add("POST", "apiuser.gettest.json", this::trialCard);
    }

    /**
     * GET product.json: the phone models of the catalogue with the areas each is sold in. Raw
     * [DeviceConfig]; icon paths are made absolute against the URL the client used.
     */
    private Reply productJson(Req q) {
        String base = q.clientBase();
        List<Object> out = new ArrayList<>();
        for (Catalogue.Model m : store.catalogue.models) {
            out.add(Reply.obj(
                    "catename", m.catename, "Size", m.Size, "catalogue", m.catalogue, "Dpi", m.Dpi,
                    "Mem", m.Mem, "Flash", m.Flash, "Cpu", m.Cpu, "Sys", m.Sys, "Name", m.Name,
                    "Virtual", m.Virtual,
                    "Icon", Catalogue.url(base, m.Icon), "IconActive", Catalogue.url(base, m.IconActive),
                    "CataIcon", Catalogue.url(base, m.CataIcon),
                    "CataIconActive", Catalogue.url(base, m.CataIconActive),
                    "IconImg", Catalogue.url(base, m.IconImg),
                    "isChecked", false, "areas", store.catalogue.areasOf(m.catalogue)));
        }
        return Reply.json(out);
    }

    /** POST checklogin.json, Q token, F _t: the signed-in user's info; 1001 for a dead token. ApiResponse<UserInfo>. */
    private Reply checkLogin(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            return Reply.ok(LoginApi.userInfo(u));
        }
    }

    /**
     * POST apiuser.gettest.json, Q token, F _t: the one trial card of a user. Rents a device of the
     * trial package's model for its days in the first area with stock; sets UserFlag to 1 (which
     * hides the home screen's trial button). ApiResponse<Boolean>.
     */
    private Reply trialCard(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            if (u.userFlag != 0) return Reply.err(Reply.FAIL, "您已领取过体验卡");
            for (Catalogue.Product p : store.catalogue.products) {
                if (!p.types.contains(1)) continue;
                for (Catalogue.Area a : store.catalogue.areas) {
                    if (store.catalogue.stock(a.id, p.catalogue) <= 0) continue;
                    Store.Device d = store.allocate(u, a.id, p.catalogue, 0, Math.max(1, p.ProDays), true);
                    if (d == null) continue;
                    d.name = p.ProName;
                    u.userFlag = 1;
                    return Reply.ok("领取成功", true);
                }
            }
            return Reply.err(Reply.FAIL, "体验卡库存不足，请稍后再试");
        }
    }
}

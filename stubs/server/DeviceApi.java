// Stand-in backend for tests and the start command: not the real service.
// Endpoints of the device screens: rename a device, user groups (create, rename, delete, move
// devices), and the vendor instance API's reboot and recovery for phonetype-1 devices.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class DeviceApi {
    private final Store store;
    /** Vendor tasks asked for (reboot / recovery), newest last. */
    final List<VendorTask> tasks = new ArrayList<>();
    private int nextTaskId = 1;

    static final class VendorTask {
        final int taskId;
        final String action, instanceId;
        final long devId, time;

        VendorTask(int taskId, String action, String instanceId, long devId) {
            this.taskId = taskId;
            this.action = action;
            this.instanceId = instanceId;
            this.devId = devId;
            this.time = System.currentTimeMillis();
        }
    }

    DeviceApi(Store store) {
        this.store = store;
    }

    void register(StubServer.Router r) {
        r.add("PUT", "client/device_list", this::updateRemark);
        r.add("POST", "client/device_list", this::setGroup);
        r.add("POST", "client/group", this::addGroup);
        r.add("PUT", "client/group", this::updateGroup);
        r.add("DELETE", "client/group", this::deleteGroup);
        r.add("POST", "api/v1/instance/reboot", q -> vendorTask(q, "reboot"));
        r.add("POST", "api/v1/instance/recovery", q -> vendorTask(q, "recovery"));
    }

    /** PUT client/device_list, F Token, name, devList (JSON rental ids): names the user's own rentals. ApiResponse<String>. */
    private Reply updateRemark(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String name = q.param("name").trim();
        if (name.isEmpty()) return Reply.err(Reply.FAIL, "备注名不能为空");
        synchronized (store) {
            List<Store.Device> devs = ownDevices(u, q.param("devList"));
            if (devs == null) return Reply.err(Reply.FAIL, "设备不存在");
            for (Store.Device d : devs) d.name = name;
        }
        return Reply.ok("修改成功", "");
    }

    /**
     * POST client/device_list, F Token, groupId, devList (JSON rental ids): moves the user's own
     * rentals into one of their groups; any other group id (a model group) takes them out of their
     * user group. ApiResponse<String>.
     */
    private Reply setGroup(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        int gid = q.intParam("groupId", -1);
        synchronized (store) {
            List<Store.Device> devs = ownDevices(u, q.param("devList"));
            if (devs == null) return Reply.err(Reply.FAIL, "设备不存在");
            Store.Group g = store.groups.get(gid);
            boolean userGroup = g != null && g.ownerId == u.id;
            if (!userGroup && gid > Store.USER_GROUP_BASE) return Reply.err(Reply.FAIL, "分组不存在");
            for (Store.Device d : devs) d.groupId = userGroup ? gid : 0;
        }
        return Reply.ok("设置成功", "");
    }

    /** POST client/group, F Token, name: a new user group. ApiResponse<String>. */
    private Reply addGroup(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String name = q.param("name").trim();
        if (name.isEmpty()) return Reply.err(Reply.FAIL, "分组名不能为空");
        synchronized (store) {
            for (Store.Group g : store.userGroups(u)) if (g.name.equals(name)) return Reply.err(Reply.FAIL, "分组名已存在");
            return Reply.ok("添加成功", String.valueOf(store.addGroup(u, name).id));
        }
    }

    /** PUT client/group, F Token, id, value: renames a user group. ApiResponse<String>. */
    private Reply updateGroup(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        String name = q.param("value").trim();
        if (name.isEmpty()) return Reply.err(Reply.FAIL, "分组名不能为空");
        synchronized (store) {
            Store.Group g = store.groups.get(q.intParam("id", -1));
            if (g == null || g.ownerId != u.id) return Reply.err(Reply.FAIL, "分组不存在");
            g.name = name;
        }
        return Reply.ok("修改成功", "");
    }

    /** DELETE client/group, Q Token, id: deletes a user group; its devices become ungrouped. ApiResponse<String>. */
    private Reply deleteGroup(Req q) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return Reply.tokenExpired();
        synchronized (store) {
            Store.Group g = store.groups.get(q.intParam("id", -1));
            if (g == null || g.ownerId != u.id) return Reply.err(Reply.FAIL, "分组不存在");
            store.groups.remove(g.id);
            for (Store.Device d : store.devices.values()) if (d.groupId == g.id) d.groupId = 0;
        }
        return Reply.ok("删除成功", "");
    }

    /**
     * POST api/v1/instance/reboot|recovery, Q token, idcu, JSON {instanceIds:[..]}: records a task
     * per instance of a vendor device the user owns. ResultData<[InstanceInfo]>.
     */
    private Reply vendorTask(Req q, String action) {
        Store.User u = store.userByToken(q.token());
        if (u == null) return result(Reply.TOKEN_EXPIRED, "登录已过期，请重新登录", null);
        List<String> ids = new ArrayList<>();
        try {
            JsonObject body = JsonParser.parseString(q.bodyText()).getAsJsonObject();
            for (JsonElement e : body.getAsJsonArray("instanceIds")) ids.add(e.getAsString());
        } catch (RuntimeException e) {
            return result(Reply.FAIL, "参数错误", null);
        }
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (String id : ids) {
                Store.Device d = null;
                for (Store.Device x : store.devices.values()) {
                    if (x.phonetype == 1 && LoginApi.instanceId(x).equals(id)) d = x;
                }
                if (d == null || d.ownerId != u.id || d.expireTime <= System.currentTimeMillis()) {
                    return result(Reply.FAIL, "实例不存在: " + id, null);
                }
                VendorTask t = new VendorTask(nextTaskId++, action, id, d.devId);
                tasks.add(t);
                out.add(Reply.obj("resourceId", id, "subTaskId", 1, "taskId", t.taskId));
            }
        }
        return result(0, "success", out);
    }

    private static Reply result(int status, String message, Object data) {
        return Reply.json(Reply.obj("status", status, "message", message, "data", data));
    }

    /** The user's own live rentals listed in devList, or null if one is not theirs. */
    private List<Store.Device> ownDevices(Store.User u, String devList) {
        List<Store.Device> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (long id : LoginApi.ids(devList)) {
            Store.Device d = store.devices.get(id);
            if (d == null || d.ownerId != u.id || d.expireTime <= now) return null;
            out.add(d);
        }
        return out.isEmpty() ? null : out;
    }
}

package com.vc.videosdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vc.videosdk.bean.ReqScreenShot;
import com.vc.videosdk.custom.OperatorListener;
import com.vc.videosdk.custom.PreviewOperatorListener;
import com.vc.videosdk.interfaces.WebSocketConnectListener;
import com.vc.videosdk.message.MessageInfo;
import com.vc.videosdk.message.MessageInfo3;
import com.vc.videosdk.message.MessageResult;
import com.vc.videosdk.utils.RequestIdCreatUtil;
import com.vc.videosdk.xlog.XLogUtil;

import org.java_websocket.handshake.ServerHandshake;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point of the cloud-phone operate SDK: one instance per process, set up by App after the
 * privacy consent and released when the last activity is gone.
 * <p>
 * The device-side calls (preview, screenshot, quality config) each open their own connection of
 * the control channel (WebSocketManager) to the cloud phone behind the forward server, send one
 * request and report its reply, matched by request_id, or -1 on timeout, close or error. Results
 * reach the listeners on the connection's thread.
 */
public class VcOperateManager {
    public final String TAG = "VcOperateManager:";
    public final String TAG_ERROR = "VcOperateManager error:";

    private static final VcOperateManager INSTANCE = new VcOperateManager();
    private static final int CODE_FAIL = -1;

    private String deviceId = "";
    private Context appContext;
    /** Open preview connections by instance id, until sysPreviewStop or the device closes them. */
    private final Map<String, ClientConnect> previews = new ConcurrentHashMap<>();

    private VcOperateManager() {
    }

    public static VcOperateManager getInstance() {
        return INSTANCE;
    }

    /** Gives this client a stable id, kept in the app's preferences. */
    public synchronized void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("vc_operate_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
        appContext = context.getApplicationContext();
    }

    /** The application context given to init (VcFileUtil stores downloads under its cache). */
    public Context appContext() {
        return appContext;
    }

    public synchronized void onRelease() {
        for (ClientConnect c : previews.values()) WebSocketManager.getInstance().closeConnect(c);
        previews.clear();
        deviceId = "";
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Reads a reply of the control channel: request_id, code, message, and its content as text
     * (content.data when content is an object holding data, else content itself). A reply that
     * can't be read gives code -1.
     */
    public MessageResult parseMessage(String instanceId, String type, String message) {
        try {
            JSONObject json = JSON.parseObject(message);
            String requestId = json.getString("request_id");
            Integer code = json.getInteger("code");
            String msg = json.getString("message");
            Object content = json.get("content");
            String data = "";
            if (content instanceof JSONObject && ((JSONObject) content).containsKey("data")) {
                data = String.valueOf(((JSONObject) content).get("data"));
            } else if (content != null) {
                data = content.toString();
            }
            String replyType = json.getString("type");
            return new MessageResult(requestId == null ? "" : requestId, code == null ? CODE_FAIL : code,
                    replyType == null ? type : replyType, msg == null ? "" : msg, data);
        } catch (Exception e) {
            XLogUtil.e(TAG_ERROR + "parseMessage exception:" + e.getMessage() + ",,,instanceId:" + instanceId + ",,,type:" + type);
            return new MessageResult("", CODE_FAIL, type, "parseMessage exception", "");
        }
    }

    /**
     * Starts the cover preview of a cloud phone: the device answers sys_preview_start, then sends
     * frames (sys_preview_data, a base64 JPEG in content.data) at fps until sysPreviewStop.
     */
    public void sysPreviewStart(String instanceId, String domain, String ip, String token, String fps, String width,
                                String height, String quality, int timeout, PreviewOperatorListener listener) {
        String requestId = RequestIdCreatUtil.creatId();
        XLogUtil.d(TAG + "sysPreviewStart instanceId:" + instanceId + ",,,domain:" + domain + ",,,ip:" + ip + ",,,requestId:" + requestId);
        JSONObject data = new JSONObject();
        data.put("fps", fps);
        data.put("width", width);
        data.put("height", height);
        data.put("quality", quality);
        String request = JSONObject.toJSONString(new MessageInfo(requestId, "sys_preview_start", data, timeout));
        AtomicBoolean answered = new AtomicBoolean(false);
        Timer timer = new Timer("vc-preview-timeout", true);
        final ClientConnect[] holder = new ClientConnect[1];
        CountDownLatch ready = new CountDownLatch(1);
        ClientConnect connect = WebSocketManager.getInstance().addClient(instanceId + "-preview", domain, ip, token, deviceId,
                new WebSocketConnectListener() {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        awaitQuietly(ready);
                        WebSocketManager.getInstance().sendMessage(holder[0].getClient(), instanceId, ip, request);
                    }

                    @Override
                    public void onRecMessage(String message) {
                        MessageResult result = parseMessage(instanceId, "sys_preview_start", message);
                        if ("sys_preview_data".equals(result.getType())) {
                            byte[] jpeg = Base64.decode(result.getData(), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                            if (bitmap != null) listener.previewData(bitmap);
                            else XLogUtil.e(TAG_ERROR + "sysPreviewStart frame not decodable,,,instanceId:" + instanceId);
                        } else if (requestId.equals(result.getRequest_id()) && answered.compareAndSet(false, true)) {
                            timer.cancel();
                            if (result.getCode() != 0) finishPreview(instanceId, holder[0]);
                            listener.operatorResult(requestId, instanceId, result.getCode(), result.getType(), result.getMessage());
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        timer.cancel();
                        previews.remove(instanceId, holder[0]);
                        if (answered.compareAndSet(false, true)) {
                            listener.operatorResult(requestId, instanceId, CODE_FAIL, "sys_preview_start", "connect onClose:" + reason);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        XLogUtil.e(TAG_ERROR + "sysPreviewStart onError:" + ex.getMessage() + ",,,instanceId:" + instanceId);
                    }
                });
        if (connect == null) {
            timer.cancel();
            listener.operatorResult(requestId, instanceId, CODE_FAIL, "sys_preview_start", "bad address:" + domain);
            return;
        }
        holder[0] = connect;
        ready.countDown();
        ClientConnect old = previews.put(instanceId, connect);
        if (old != null && old != connect) WebSocketManager.getInstance().closeConnect(old);
        scheduleUnlessAnswered(timer, new TimerTask() {
            @Override
            public void run() {
                if (answered.compareAndSet(false, true)) {
                    finishPreview(instanceId, connect);
                    listener.operatorResult(requestId, instanceId, CODE_FAIL, "sys_preview_start", "timeout");
                }
            }
        }, timeout);
    }

    /**
     * A connection that closes or answers at once cancels its timer from the socket's thread,
     * perhaps before addClient has returned: the answer is given then, and no timeout is needed.
     */
    private static void scheduleUnlessAnswered(Timer timer, TimerTask timeout, int delay) {
        try {
            timer.schedule(timeout, delay);
        } catch (IllegalStateException alreadyCancelled) {
            XLogUtil.d("VcOperateManager: answered before its timeout was set");
        }
    }

    /** The socket may open before addClient has returned its connection: wait for it. */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void finishPreview(String instanceId, ClientConnect connect) {
        previews.remove(instanceId, connect);
        WebSocketManager.getInstance().closeConnect(connect);
    }

    /**
     * Stops the preview of a cloud phone: on its preview connection when one is open (closed
     * after the reply), else on a connection of its own.
     */
    public void sysPreviewStop(String instanceId, String publicIp, String ip, String token, int timeout,
                               OperatorListener listener) {
        String requestId = RequestIdCreatUtil.creatId();
        String request = JSONObject.toJSONString(new MessageInfo3(requestId, "sys_preview_stop", timeout));
        ClientConnect preview = previews.remove(instanceId);
        if (preview != null && preview.getClient() != null && preview.getClient().isOpen()) {
            // The reply comes back through the preview connection's listener; this one waits for nothing.
            WebSocketManager.getInstance().sendMessage(preview.getClient(), instanceId, ip, request);
            WebSocketManager.getInstance().closeConnect(preview);
            listener.operatorResult(requestId, instanceId, 0, "preview stopped", "");
            return;
        }
        if (preview != null) WebSocketManager.getInstance().closeConnect(preview);
        oneShot(instanceId, "-preview", publicIp, ip, token, timeout, requestId, request, listener);
    }

    /**
     * Takes a screenshot on the cloud phone; data is the picture's path there (VcFileUtil's
     * downloadScreenshotFile fetches it). disable keeps it out of the phone's gallery.
     */
    public void sysScreenshot(String instanceId, String domain, String ip, String token, int quality, int timeout,
                              boolean disable, OperatorListener listener) {
        String requestId = RequestIdCreatUtil.creatId();
        String request = JSONObject.toJSONString(
                new MessageInfo(requestId, "sys_screenshot", new ReqScreenShot(quality, disable), timeout));
        oneShot(instanceId, "-screenshot", domain, ip, token, timeout, requestId, request, listener);
    }

    /**
     * The stream quality config of the cloud phone's line, as text:
     * "super:high:standard:smooth:customAllowed(0/1):maxBitrate".
     */
    public void getStreamQualityConfig(String instanceId, String fwd, String ip, String token, int timeout,
                                       OperatorListener listener) {
        String requestId = RequestIdCreatUtil.creatId();
        String request = JSONObject.toJSONString(new MessageInfo3(requestId, "sys_get_stream_quality_config", timeout));
        oneShot(instanceId, "-quality", fwd, ip, token, timeout, requestId, request, listener);
    }

    /** One request on a connection of its own: the reply with its request_id, or -1; then closes. */
    private void oneShot(String instanceId, String use, String address, String ip, String token, int timeout,
                         String requestId, String request, OperatorListener listener) {
        XLogUtil.d(TAG + "request " + use + " instanceId:" + instanceId + ",,,address:" + address + ",,,requestId:" + requestId);
        AtomicBoolean answered = new AtomicBoolean(false);
        Timer timer = new Timer("vc-request-timeout", true);
        final ClientConnect[] holder = new ClientConnect[1];
        CountDownLatch ready = new CountDownLatch(1);
        ClientConnect connect = WebSocketManager.getInstance().addClient(instanceId + use, address, ip, token, deviceId,
                new WebSocketConnectListener() {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        awaitQuietly(ready);
                        WebSocketManager.getInstance().sendMessage(holder[0].getClient(), instanceId, ip, request);
                    }

                    @Override
                    public void onRecMessage(String message) {
                        MessageResult result = parseMessage(instanceId, use, message);
                        if (!requestId.equals(result.getRequest_id())) return;
                        timer.cancel();
                        WebSocketManager.getInstance().closeConnect(holder[0]);
                        if (answered.compareAndSet(false, true)) {
                            listener.operatorResult(requestId, instanceId, result.getCode(), result.getMessage(), result.getData());
                        }
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        timer.cancel();
                        if (answered.compareAndSet(false, true)) {
                            listener.operatorResult(requestId, instanceId, CODE_FAIL, " connect onClose:" + reason, "");
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        XLogUtil.e(TAG_ERROR + "request " + use + " onError:" + ex.getMessage() + ",,,instanceId:" + instanceId);
                    }
                });
        if (connect == null) {
            timer.cancel();
            listener.operatorResult(requestId, instanceId, CODE_FAIL, "bad address:" + address, "");
            return;
        }
        holder[0] = connect;
        ready.countDown();
        scheduleUnlessAnswered(timer, new TimerTask() {
            @Override
            public void run() {
                WebSocketManager.getInstance().closeConnect(connect);
                if (answered.compareAndSet(false, true)) {
                    listener.operatorResult(requestId, instanceId, CODE_FAIL, "timeout", "");
                }
            }
        }, timeout);
    }
}

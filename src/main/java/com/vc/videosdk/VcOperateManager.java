package com.vc.videosdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vc.videosdk.custom.OperatorListener;
import com.vc.videosdk.custom.PreviewOperatorListener;

import java.util.UUID;

/**
 * Entry point of the cloud-phone operate SDK: one instance per process, set up by App after the
 * privacy consent and released when the last activity is gone.
 */
public class VcOperateManager {
    public static final String TAG = "VcOperateManager:";
    public static final String TAG_ERROR = "VcOperateManager error:";

    private static final VcOperateManager INSTANCE = new VcOperateManager();
    /** Answered to the device-side calls until the control channel is connected. */
    private static final int CODE_NOT_CONNECTED = -1;

    private String deviceId = "";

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
    }

    public synchronized void onRelease() {
        deviceId = "";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void sysPreviewStart(String instanceId, String domain, String ip, String token, String fps, String width,
                                String height, String quality, int timeout, PreviewOperatorListener listener) {
        listener.operatorResult("", instanceId, CODE_NOT_CONNECTED, "sys_preview_start", "not connected");
    }

    public void sysPreviewStop(String instanceId, String publicIp, String ip, String token, int timeout,
                               OperatorListener listener) {
        listener.operatorResult("", instanceId, CODE_NOT_CONNECTED, "not connected", "");
    }

    public void sysScreenshot(String instanceId, String domain, String ip, String token, int quality, int timeout,
                              boolean save, OperatorListener listener) {
        listener.operatorResult("", instanceId, CODE_NOT_CONNECTED, "not connected", "");
    }

    public void getStreamQualityConfig(String instanceId, String fwd, String ip, String token, int timeout,
                                       OperatorListener listener) {
        listener.operatorResult("", instanceId, CODE_NOT_CONNECTED, "not connected", "");
    }
}

// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import io.dcloud.feature.sdk.interfaces.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records initialisation and open requests. openUniMP cannot run a mini program here: it records
 * the request (see getOpenedAppIds) and returns. startActivityForUniMPTask starts the given
 * activity in a new task, as the SDK would start it beside the mini program.
 */
public class DCUniMPSDK {
  private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

  private Context context;
  private DCSDKInitConfig config;
  private IOnUniMPEventCallBack eventCallBack;
  private final List<String> opened = new ArrayList<>();

  public static DCUniMPSDK getInstance() {
    return INSTANCE;
  }

  public void initialize(Context context, DCSDKInitConfig config) {
    this.context = context.getApplicationContext();
    this.config = config;
  }

  public boolean isInitialize() {
    return context != null;
  }

  public DCSDKInitConfig getConfig() {
    return config;
  }

  public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
    this.eventCallBack = callBack;
  }

  public IOnUniMPEventCallBack getOnUniMPEventCallBack() {
    return eventCallBack;
  }

  public void openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
    if (this.context == null) {
      throw new IllegalStateException("DCUniMPSDK is not initialized");
    }
    synchronized (opened) {
      opened.add(appid + (configuration != null && configuration.path != null ? "/" + configuration.path : ""));
    }
  }

  /** appid/path of each openUniMP call, in order. */
  public List<String> getOpenedAppIds() {
    synchronized (opened) {
      return Collections.unmodifiableList(new ArrayList<>(opened));
    }
  }

  public void startActivityForUniMPTask(String appid, Intent intent) {
    Context ctx = context;
    if (ctx == null) {
      throw new IllegalStateException("DCUniMPSDK is not initialized");
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(intent);
  }
}

// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.sdk.interfaces;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/** Receives events a mini program sends to the host app. */
public interface IOnUniMPEventCallBack {
  void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}

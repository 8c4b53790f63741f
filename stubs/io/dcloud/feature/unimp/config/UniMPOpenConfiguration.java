// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

/** Options for DCUniMPSDK.openUniMP. */
public class UniMPOpenConfiguration {
  public String path;
  public JSONObject extraData = new JSONObject();
}

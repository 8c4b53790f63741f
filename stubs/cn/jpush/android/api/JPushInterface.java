// Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. No push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.security.SecureRandom;

public class JPushInterface {
  private static boolean debugMode;
  private static volatile String registrationId;

  public static void setDebugMode(boolean debug) {
    debugMode = debug;
  }

  /** Registers this device: it gets a registration id (19 hex digits) kept across restarts. */
  public static synchronized void init(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    String id = prefs.getString("registration_id", null);
    if (id == null) {
      StringBuilder sb = new StringBuilder();
      SecureRandom random = new SecureRandom();
      for (int i = 0; i < 19; i++) {
        sb.append(Integer.toHexString(random.nextInt(16)));
      }
      id = sb.toString();
      prefs.edit().putString("registration_id", id).apply();
    }
    registrationId = id;
  }

  /** The registration id, or "" before init. */
  public static String getRegistrationID(Context context) {
    return registrationId == null ? "" : registrationId;
  }
}

// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud), not served by Maven Central: only the members this app calls. There is no mini-program runtime.
package io.dcloud.common.util;

import android.app.Application;
import android.content.Context;

public class RuningAcitvityUtil {
  /** The name of the current process (the package name in the main process). */
  public static String getAppName(Context context) {
    String name = null;
    if (android.os.Build.VERSION.SDK_INT >= 28) {
      name = Application.getProcessName();
    }
    return name == null || name.isEmpty() ? context.getPackageName() : name;
  }
}

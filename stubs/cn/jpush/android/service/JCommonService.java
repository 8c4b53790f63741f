// Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. No push server is reached.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app subclasses for JPush; it does nothing here. */
public class JCommonService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}

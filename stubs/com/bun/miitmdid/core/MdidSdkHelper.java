// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by Maven Central: only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import java.util.UUID;

/**
 * Reports, at once and on the calling thread, a supported supplier whose OAID is a random UUID
 * made on first use and kept in SharedPreferences (stable per install, like a device id).
 */
public class MdidSdkHelper {
  public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
    SharedPreferences prefs = context.getSharedPreferences("oaid_standin", Context.MODE_PRIVATE);
    String oaid = prefs.getString("oaid", null);
    if (oaid == null) {
      oaid = UUID.randomUUID().toString();
      prefs.edit().putString("oaid", oaid).apply();
    }
    final String id = oaid;
    IdSupplier supplier = new IdSupplier() {
      @Override
      public boolean isSupported() {
        return true;
      }

      @Override
      public String getOAID() {
        return id;
      }

      @Override
      public String getVAID() {
        return "";
      }

      @Override
      public String getAAID() {
        return "";
      }
    };
    if (listener != null) {
      listener.OnSupport(true, supplier);
    }
    return 0;
  }
}

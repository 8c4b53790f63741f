// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by Maven Central: only the members this app calls.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
  /** Loads the SDK's native part in the real library; nothing to load here. */
  public static void InitEntry(Context context) {}
}

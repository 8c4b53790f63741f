// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Changes a callback's view: LoadService.setCallBack(callbackClass, transport). */
public interface Transport {
  void order(Context context, View view);
}

// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The content state: the registered target view itself. */
public class SuccessCallback extends Callback {
  public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
    super(view, context, onReloadListener);
  }

  @Override
  protected int onCreateView() {
    return 0;
  }
}

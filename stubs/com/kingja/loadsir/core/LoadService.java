// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

/** Switches a registered target between its content (success) and the callbacks' layouts. */
public class LoadService<T> {
  private final LoadLayout loadLayout;

  LoadService(LoadLayout loadLayout, View target, LoadSir.Builder builder) {
    this.loadLayout = loadLayout;
    loadLayout.setupSuccessLayout(new SuccessCallback(target, target.getContext(), null));
    for (Callback callback : builder.callbacks) {
      loadLayout.setupCallback(callback);
    }
    if (builder.defaultCallback != null) {
      loadLayout.showCallback(builder.defaultCallback);
    } else {
      loadLayout.showCallback(SuccessCallback.class);
    }
  }

  public void showSuccess() {
    loadLayout.showCallback(SuccessCallback.class);
  }

  public void showCallback(Class<? extends Callback> callback) {
    loadLayout.showCallback(callback);
  }

  public Class<? extends Callback> getCurrentCallback() {
    return loadLayout.getCurrentCallback();
  }

  /** Lets the caller change a callback's view (e.g. its message) before it is shown. */
  public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
    Callback target = loadLayout.getCallback(callback);
    if (transport != null && target != null) {
      transport.order(loadLayout.getContext(), target.getRootView());
    }
    return this;
  }
}

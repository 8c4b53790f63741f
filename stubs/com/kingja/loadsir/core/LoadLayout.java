// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.LinkedHashMap;
import java.util.Map;

/** The frame put in the target's place: it shows exactly one callback's view at a time. */
public class LoadLayout extends FrameLayout {
  private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
  private final Callback.OnReloadListener onReloadListener;
  private Class<? extends Callback> current;

  public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
    super(context);
    this.onReloadListener = onReloadListener;
  }

  void setupSuccessLayout(Callback callback) {
    callbacks.put(SuccessCallback.class, callback);
  }

  /** Adds a fresh copy of [prototype] (its class's no-argument constructor) bound to this layout. */
  void setupCallback(Callback prototype) {
    Callback copy;
    try {
      // Only the class is copied: fields set on the prototype are lost, or the prototype itself is
      // shared when the class has no such constructor. LoadSir copies a callback by serialization
      // instead.
      copy = prototype.getClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      copy = prototype;
    }
    copy.setCallback(null, getContext(), onReloadListener);
    callbacks.put(copy.getClass(), copy);
  }

  Callback getCallback(Class<? extends Callback> type) {
    return callbacks.get(type);
  }

  public Class<? extends Callback> getCurrentCallback() {
    return current;
  }

  public void showCallback(Class<? extends Callback> type) {
    if (!callbacks.containsKey(type)) {
      throw new IllegalArgumentException("LoadSir: " + type.getSimpleName() + " was not added");
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
      show(type);
    } else {
      post(() -> show(type));
    }
  }

  private void show(Class<? extends Callback> type) {
    if (type == current) {
      return;
    }
    if (current != null) {
      callbacks.get(current).onDetach();
    }
    removeAllViews();
    Callback callback = callbacks.get(type);
    View view = callback.getRootView();
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    callback.onAttach(getContext(), view);
    current = type;
  }
}

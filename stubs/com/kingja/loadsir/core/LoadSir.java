// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.kingja.loadsir.callback.Callback;
import java.util.ArrayList;
import java.util.List;

/** Holds the state callbacks and wraps target views in a LoadLayout that shows them. */
public class LoadSir {
  private static volatile LoadSir defaultLoadSir;
  private final Builder builder;

  private LoadSir(Builder builder) {
    this.builder = builder;
  }

  public static LoadSir getDefault() {
    if (defaultLoadSir == null) {
      synchronized (LoadSir.class) {
        if (defaultLoadSir == null) {
          defaultLoadSir = new LoadSir(new Builder());
        }
      }
    }
    return defaultLoadSir;
  }

  public static Builder beginBuilder() {
    return new Builder();
  }

  public <T> LoadService<T> register(Object target) {
    return register(target, null);
  }

  /**
   * Puts a LoadLayout where [target] (a View, or an Activity's content) was, with the target
   * inside as the success state, and shows the default callback.
   */
  public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener) {
    View view;
    if (target instanceof Activity) {
      ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
      view = content.getChildAt(0);
    } else if (target instanceof View) {
      view = (View) target;
    } else {
      throw new IllegalArgumentException("LoadSir: unsupported target " + target);
    }
    ViewGroup parent = (ViewGroup) view.getParent();
    LoadLayout loadLayout = new LoadLayout(view.getContext(), onReloadListener);
    if (parent != null) {
      int index = parent.indexOfChild(view);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      parent.removeViewAt(index);
      parent.addView(loadLayout, index, params);
    }
    return new LoadService<>(loadLayout, view, builder);
  }

  public static class Builder {
    final List<Callback> callbacks = new ArrayList<>();
    Class<? extends Callback> defaultCallback;

    public Builder addCallback(Callback callback) {
      callbacks.add(callback);
      return this;
    }

    public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
      this.defaultCallback = defaultCallback;
      return this;
    }

    /** Makes this configuration the one getDefault() returns. */
    public void commit() {
      synchronized (LoadSir.class) {
        defaultLoadSir = new LoadSir(this);
      }
    }

    public LoadSir build() {
      return new LoadSir(this);
    }
  }
}

// Stand-in for LoadSir (com.kingja.loadsir), not served by Maven Central: only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state of a LoadService (loading, error, empty...): a layout shown in place of the target
 * view. A click on it runs onReloadEvent and, unless that returns true, the reload listener.
 */
public abstract class Callback {
  private View rootView;
  private Context context;
  private OnReloadListener onReloadListener;

  public Callback() {}

  public Callback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
  }

  /** Binds this callback to a LoadLayout's context and reload listener. */
  public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
    return this;
  }

  /** The layout of this state. */
  protected abstract int onCreateView();

  /** A view built in code instead of the layout; null means use onCreateView(). */
  protected View onBuildView(Context context) {
    return null;
  }

  /** Return true to consume a click on this state instead of calling the reload listener. */
  protected boolean onReloadEvent(Context context, View view) {
    return false;
  }

  protected void onViewCreate(Context context, View view) {}

  public void onAttach(Context context, View view) {}

  public void onDetach() {}

  /** This state's view, created on first use. */
  public View getRootView() {
    if (rootView != null) {
      return rootView;
    }
    View built = onBuildView(context);
    rootView = built != null ? built : LayoutInflater.from(context).inflate(onCreateView(), null);
    rootView.setOnClickListener(v -> {
      if (onReloadEvent(context, rootView)) {
        return;
      }
      if (onReloadListener != null) {
        onReloadListener.onReload(v);
      }
    });
    onViewCreate(context, rootView);
    return rootView;
  }

  public Context getContext() {
    return context;
  }

  public interface OnReloadListener {
    void onReload(View v);
  }
}

/*
 * Gives typed access to the icon image, name text and background LinearLayout of
 * R.layout.item_appinfo. Instances come from the static factories: inflate builds the layout,
 * optionally under a parent, and bind wraps a view inflated earlier. Both reach ViewDataBinding
 * with the layout id, using DataBindingUtil's default component unless a deprecated overload
 * receives one.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

/**
 * Holds the id'd views of R.layout.item_appinfo. Each field is set once in the constructor.
 */
public abstract class ItemAppinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout llBg;

  /**
   * llBg is a LinearLayout inside the row, separate from the row's own root view.
   */
  protected ItemAppinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, LinearLayout llBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.llBg = llBg;
  }

  @NonNull
  public static ItemAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument sets the result type; the layout id determines which binding the
    // library builds.
    return ViewDataBinding.<ItemAppinfoBinding>inflateInternal(inflater, R.layout.item_appinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root is detached.
    return ViewDataBinding.<ItemAppinfoBinding>inflateInternal(inflater, R.layout.item_appinfo, null, false, component);
  }

  public static ItemAppinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.item_appinfo.
    return (ItemAppinfoBinding)bind(component, view, R.layout.item_appinfo);
  }
}

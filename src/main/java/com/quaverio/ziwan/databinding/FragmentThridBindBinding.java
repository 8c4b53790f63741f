/*
 * Declares the fields of fragment_thrid_bind and the static inflate and bind methods for that
 * layout. The fields are two ItemSettingView rows and the binding of an included toolbar layout.
 * Calls without a component add DataBindingUtil's default and forward to the deprecated overloads,
 * which pass the layout id to the data binding runtime. The concrete subclass fills the fields
 * once through the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ItemSettingView;

/**
 * Holds the id'd views of R.layout.fragment_thrid_bind. Each field is set once in the constructor.
 */
public abstract class FragmentThridBindBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingView itemQq;

  @NonNull
  public final ItemSettingView itemWechat;

  /**
   * This is a nested binding for the included toolbar layout, not a view. The subclass links it as
   * a contained binding, so it is invalidated and executed together with this one.
   */
  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  protected FragmentThridBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingView itemQq, ItemSettingView itemWechat, IncludeToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemQq = itemQq;
    this.itemWechat = itemWechat;
    this.layoutToolbar = layoutToolbar;
  }

  @NonNull
  public static FragmentThridBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThridBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to LayoutInflater as given.
    return ViewDataBinding.<FragmentThridBindBinding>inflateInternal(inflater, R.layout.fragment_thrid_bind, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThridBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThridBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThridBindBinding>inflateInternal(inflater, R.layout.fragment_thrid_bind, null, false, component);
  }

  public static FragmentThridBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThridBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_thrid_bind for the cast to hold.
    return (FragmentThridBindBinding)bind(component, view, R.layout.fragment_thrid_bind);
  }
}

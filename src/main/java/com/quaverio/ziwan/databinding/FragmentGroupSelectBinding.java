/*
 * Exposes three view fields of the group selection layout and static methods that turn
 * R.layout.fragment_group_select into a concrete binding, either by inflating it or by wrapping an
 * inflated view. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the overloads that take one. A subclass hands the located views to the protected
 * constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentGroupSelectBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Views are expected in alphabetical order of field name, matching the assignments below.
   */
  protected FragmentGroupSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount sets how many observable fields the superclass keeps listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout params, and attachToRoot true also adds the new view as its
    // child.
    return ViewDataBinding.<FragmentGroupSelectBinding>inflateInternal(inflater, R.layout.fragment_group_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent or attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentGroupSelectBinding>inflateInternal(inflater, R.layout.fragment_group_select, null, false, component);
  }

  public static FragmentGroupSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_group_select layout.
    return (FragmentGroupSelectBinding)bind(component, view, R.layout.fragment_group_select);
  }
}

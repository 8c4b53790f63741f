/*
 * Exposes three view fields of the group management layout and static methods that inflate or bind
 * R.layout.fragment_group_manage into a concrete binding. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to those that take one. Those in turn
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass passes the located
 * views to the protected constructor.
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

public abstract class FragmentGroupManageBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The order is alphabetical by field name, and a subclass must supply its views in that order.
   */
  protected FragmentGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    // The superclass reserves observer slots for _localFieldCount observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params; attachToRoot true also adds the inflated
    // view to it.
    return ViewDataBinding.<FragmentGroupManageBinding>inflateInternal(inflater, R.layout.fragment_group_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentGroupManageBinding>inflateInternal(inflater, R.layout.fragment_group_manage, null, false, component);
  }

  public static FragmentGroupManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_group_manage layout for this cast to hold.
    return (FragmentGroupManageBinding)bind(component, view, R.layout.fragment_group_manage);
  }
}

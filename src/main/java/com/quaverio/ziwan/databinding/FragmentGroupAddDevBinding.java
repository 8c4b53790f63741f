/*
 * Declares the view fields of the group add-device layout plus static factories that return a
 * concrete binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_group_add_dev, and every bind overload wraps a view that is already inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * ones that take it. A subclass hands the views it locates to the protected constructor, which
 * stores them once in final fields.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentGroupAddDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbDevice;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters follow the field names in alphabetical order, so a subclass must pass its views in
   * that same order.
   */
  protected FragmentGroupAddDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox cbDevice, CustomTopBar customTopBar, LinearLayout llBottom,
      SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    // The superclass sizes its per-field observer storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbDevice = cbDevice;
    this.customTopBar = customTopBar;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentGroupAddDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupAddDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot true also
    // adds the view to root.
    return ViewDataBinding.<FragmentGroupAddDevBinding>inflateInternal(inflater, R.layout.fragment_group_add_dev, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupAddDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupAddDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentGroupAddDevBinding>inflateInternal(inflater, R.layout.fragment_group_add_dev, null, false, component);
  }

  public static FragmentGroupAddDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAddDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated fragment_group_add_dev layout.
    return (FragmentGroupAddDevBinding)bind(component, view, R.layout.fragment_group_add_dev);
  }
}

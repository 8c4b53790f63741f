/*
 * Declares the view fields of the select-sync-device fragment layout and the static ways to get a
 * binding for it. The inflate overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which call inflateInternal with this
 * layout. bind does the same for a view that is already inflated. The data binding runtime builds
 * the concrete subclass, whose constructor fills every final field through the protected
 * constructor here.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the id'd views of R.layout.fragment_select_sync_device. Each field is set once in the constructor.
 */
public abstract class FragmentSelectSyncDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllChecked;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView rvDevList;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentSelectSyncDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CheckBox cbAllChecked, ImageView ivBack,
      SwipeRecyclerView rvDevList, RecyclerView rvKeys, SwipeRefreshLayout swipeRefresh) {
    // _localFieldCount is the number of observable fields the subclass watches; the concrete
    // binding in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbAllChecked = cbAllChecked;
    this.ivBack = ivBack;
    this.rvDevList = rvDevList;
    this.rvKeys = rvKeys;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSelectSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With false,
    // root only supplies the layout params.
    return ViewDataBinding.<FragmentSelectSyncDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_sync_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectSyncDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectSyncDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout_* attributes are not applied until a caller
    // adds it to a parent.
    return ViewDataBinding.<FragmentSelectSyncDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_sync_device, null, false, component);
  }

  public static FragmentSelectSyncDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectSyncDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_select_sync_device inflation, because the cast
    // assumes the runtime returned the binding for that layout.
    return (FragmentSelectSyncDeviceBinding)bind(component, view, R.layout.fragment_select_sync_device);
  }
}

/*
 * Holds typed references to the eight views of the app-list picker layout: a top bar with close
 * and select-all controls, a search view, a recycler view and a confirm button. Static factories
 * either inflate R.layout.fragment_appinfo_list or bind to a root that is already inflated, and
 * every path funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The protected constructor is the only place the final view fields are assigned.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentAppinfoListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Subclasses supply the views they resolved from the inflated tree, and _localFieldCount tells
   * the parent how many observable slots to allocate.
   */
  protected FragmentAppinfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ImageView ivClose, RelativeLayout rlTopBar, RecyclerView rvApps,
      SearchView searchView, View topBg, TextView tvAllSelect, TextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rlTopBar = rlTopBar;
    this.rvApps = rvApps;
    this.searchView = searchView;
    this.topBg = topBg;
    this.tvAllSelect = tvAllSelect;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static FragmentAppinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false root only
    // shapes the layout parameters.
    return ViewDataBinding.<FragmentAppinfoListBinding>inflateInternal(inflater, R.layout.fragment_appinfo_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppinfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent and receives no parent layout parameters.
    return ViewDataBinding.<FragmentAppinfoListBinding>inflateInternal(inflater, R.layout.fragment_appinfo_list, null, false, component);
  }

  public static FragmentAppinfoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppinfoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of an inflated fragment_appinfo_list layout; the cast relies on
    // the runtime's mapping from that layout id.
    return (FragmentAppinfoListBinding)bind(component, view, R.layout.fragment_appinfo_list);
  }
}

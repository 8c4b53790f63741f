/*
 * Exposes twelve views of the fragment_select_push_device layout as final fields. These include a
 * header ConstraintLayout with back, group and sort icons, a title, a ClearEditText search box
 * with a search label, a SwipeRefreshLayout around a SwipeRecyclerView, and a bottom bar with a
 * select-all checkbox and a push button. Instances come from the inflate or bind factories, which
 * pass the layout id to ViewDataBinding. FragmentSelectPushDeviceBindingImpl is the subclass that
 * fills these fields from its mapped views.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract; the concrete instance comes from the factories, and
 * FragmentSelectPushDeviceBindingImpl supplies the views.
 */
public abstract class FragmentSelectPushDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPush;

  @NonNull
  public final CheckBox cbAllChecked;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ConstraintLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView rvDevList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the order in which FragmentSelectPushDeviceBindingImpl casts
   * its bindings slots. Swapping two parameters of the same type, such as the three ImageViews or
   * the two TextViews, would still compile but would wire the wrong views.
   */
  protected FragmentSelectPushDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPush, CheckBox cbAllChecked, ClearEditText etSearch,
      ConstraintLayout flHeader, ImageView ivBack, ImageView ivGroup, ImageView ivSort,
      LinearLayout llBottom, SwipeRecyclerView rvDevList, SwipeRefreshLayout swipeRefresh,
      TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPush = btnPush;
    this.cbAllChecked = cbAllChecked;
    this.etSearch = etSearch;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.ivSort = ivSort;
    this.llBottom = llBottom;
    this.rvDevList = rvDevList;
    this.swipeRefresh = swipeRefresh;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSelectPushDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component before deferring to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPushDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSelectPushDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_push_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPushDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout., null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPushDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSelectPushDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_push_device, null, false, component);
  }

  public static FragmentSelectPushDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSelectPushDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_select_push_device hierarchy, because this layout id
    // decides which binding is built for it.
    return (FragmentSelectPushDeviceBinding)bind(component, view, R.layout.fragment_select_push_device);
  }
}

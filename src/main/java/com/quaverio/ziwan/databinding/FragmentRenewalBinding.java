/*
 * Holds typed references to the renewal layout's header, back icon, search field and search label,
 * the two lists inside a SwipeRefreshLayout, the select-all checkbox and the bottom bar with its
 * confirm button. It also holds a RenewalViewModel variable. The static factories inflate
 * R.layout.fragment_renewal or bind an existing root. The component-less overloads supply
 * DataBindingUtil's default component to the deprecated ones. Reading the view model goes through
 * this class, while storing it is left to the abstract setViewModel, so a subclass decides how a
 * new model schedules a rebind.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.viewmodel.RenewalViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentRenewalBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllChecked;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView rvDevList;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected RenewalViewModel mViewModel;

  /**
   * Each view is handed in already resolved and stored unchanged. _localFieldCount is how many
   * observable fields the subclass will watch.
   */
  protected FragmentRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, CheckBox cbAllChecked, ClearEditText etSearch, FrameLayout flHeader,
      ImageView ivBack, LinearLayout llBottom, SwipeRecyclerView rvDevList, RecyclerView rvKeys,
      SwipeRefreshLayout swipeRefresh, TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbAllChecked = cbAllChecked;
    this.etSearch = etSearch;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.rvDevList = rvDevList;
    this.rvKeys = rvKeys;
    this.swipeRefresh = swipeRefresh;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  /**
   * Gets the variable value for viewModel
   *
   *
   * @return the variable value for viewModel
   */
  public RenewalViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null if none has been set yet. It performs
    // no lookup and no copy.
    return mViewModel;
  }

  /**
   * Sets the variable value for viewModel
   *
   * @param viewModel the variable value for viewModel
   */
  public abstract void setViewModel(@Nullable RenewalViewModel viewModel);

  @NonNull
  public static FragmentRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need only an inflater and an optional parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates R.layout.fragment_renewal and builds the binding for it. With
    // attachToRoot false, root only contributes layout parameters.
    return ViewDataBinding.<FragmentRenewalBinding>inflateInternal(inflater, R.layout.fragment_renewal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<FragmentRenewalBinding>inflateInternal(inflater, R.layout.fragment_renewal, null, false, component);
  }

  public static FragmentRenewalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRenewalBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_renewal layout, or the cast to FragmentRenewalBinding
    // cannot succeed.
    return (FragmentRenewalBinding)bind(component, view, R.layout.fragment_renewal);
  }
}

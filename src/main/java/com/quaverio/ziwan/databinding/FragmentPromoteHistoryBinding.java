/*
 * Holds typed references to the eight views of the fragment_promote_history layout, and offers
 * static methods that inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind overload ends in the ViewDataBinding base class with
 * R.layout.fragment_promote_history. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets each final field once, so
 * a subclass must pass every view, in alphabetical field order.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentPromoteHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clQrcode;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Unlike the other bindings in this package, the CustomTopBar field here is named toolbar, so
   * shared code that expects customTopBar will not find it.
   */
  @NonNull
  public final CustomTopBar toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCheckCode;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * The three TextView arguments share a type, so swapping tvBalance, tvCheckCode or tvWithdraw
   * compiles but points the fields at the wrong views.
   */
  protected FragmentPromoteHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clQrcode, ImageView ivQrcode,
      SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, CustomTopBar toolbar,
      TextView tvBalance, TextView tvCheckCode, TextView tvWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clQrcode = clQrcode;
    this.ivQrcode = ivQrcode;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvCheckCode = tvCheckCode;
    this.tvWithdraw = tvWithdraw;
  }

  /**
   * Inflates into the parent with the default component; with attachToRoot false, the parent only
   * lends layout parameters.
   */
  @NonNull
  public static FragmentPromoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_promote_history, root, attachToRoot, component);
  }

  /**
   * Inflates detached, through the component overload, which passes a null parent and false.
   */
  @NonNull
  public static FragmentPromoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPromoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_promote_history, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating one; the component overload casts the result,
   * which assumes the view came from fragment_promote_history.
   */
  public static FragmentPromoteHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromoteHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPromoteHistoryBinding)bind(component, view, R.layout.fragment_promote_history);
  }
}

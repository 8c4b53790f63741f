/*
 * Provides typed final fields for seventeen views of the fragment_my layout: three frame layouts,
 * five image views, a linear layout, a recycler view and seven text views. The protected
 * constructor receives them from a concrete subclass, such as the one that maps them out of a
 * bindings array. The static inflate overloads create the view tree from fragment_my, and the bind
 * overloads wrap a tree that already exists. Overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the deprecated overload that takes one.
 * Callers read the fields directly; this class defines no variables or setters of its own.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * The three FrameLayout fields are separate containers in the layout; which one a caller needs
   * is decided by its id, not by its position.
   */
  @NonNull
  public final FrameLayout flAccountInfo;

  @NonNull
  public final FrameLayout flCustomerService;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutPurchase;

  /**
   * The only list in this layout; its adapter is set by code outside this binding.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineCustomerService;

  @NonNull
  public final TextView tvOrderHistory;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRenewal;

  /**
   * Parameters arrive in alphabetical field order, which a subclass must follow exactly; swapping
   * two views of the same type would compile but bind the wrong widget.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAccountInfo, FrameLayout flCustomerService, FrameLayout flTop, ImageView ivEnter,
      ImageView ivHead, ImageView ivMessage, ImageView ivScan, ImageView ivSetting,
      LinearLayout layoutPurchase, RecyclerView rvMenu, TextView tvAccount, TextView tvMessage,
      TextView tvNickname, TextView tvOnlineCustomerService, TextView tvOrderHistory,
      TextView tvPurchase, TextView tvRenewal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAccountInfo = flAccountInfo;
    this.flCustomerService = flCustomerService;
    this.flTop = flTop;
    this.ivEnter = ivEnter;
    this.ivHead = ivHead;
    this.ivMessage = ivMessage;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.layoutPurchase = layoutPurchase;
    this.rvMenu = rvMenu;
    this.tvAccount = tvAccount;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvOnlineCustomerService = tvOnlineCustomerService;
    this.tvOrderHistory = tvOrderHistory;
    this.tvPurchase = tvPurchase;
    this.tvRenewal = tvRenewal;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null until one is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root affects the result only through attachToRoot: true adds the tree to root, false only
    // applies root's layout parameters.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    // Uses the default component to bind an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}

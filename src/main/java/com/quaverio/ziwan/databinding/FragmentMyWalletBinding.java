/*
 * Exposes six views of the fragment_my_wallet layout as typed final fields: a header container, a
 * back image, a linear layout, and three text views for balance, recharge and recharge history.
 * Inflate overloads build the tree from the layout resource, and bind overloads wrap a tree that
 * already exists. Overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated overload that takes one. A concrete subclass locates the views and
 * passes them to the protected constructor.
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

import com.quaverio.ziwan.R;

public abstract class FragmentMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  /**
   * Receives the constructor parameter named layout, so the field and parameter names differ.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeHistory;

  /**
   * Views must be passed in parameter order; the LinearLayout argument is assigned to layout_2.
   */
  protected FragmentMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeader, ImageView ivBack, LinearLayout layout, TextView tvBalance,
      TextView tvRecharge, TextView tvRechargeHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.layout_2 = layout;
    this.tvBalance = tvBalance;
    this.tvRecharge = tvRecharge;
    this.tvRechargeHistory = tvRechargeHistory;
  }

  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the tree into root; false only borrows root's layout parameters.
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and must be attached by the caller.
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, null, false, component);
  }

  public static FragmentMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_my_wallet.
    return (FragmentMyWalletBinding)bind(component, view, R.layout.fragment_my_wallet);
  }
}

/*
 * Holds direct references to the eight views of the account-management layout and offers static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_account_manage, so the object returned is whichever concrete binding the data
 * binding runtime maps to that layout id. The constructor is protected, so callers get instances
 * only through these factories, and each view field is final and set once there.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;

public abstract class FragmentAccountManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvAchieve;

  @NonNull
  public final TextView tvAddAccount;

  @NonNull
  public final View view;

  /**
   * Subclasses pass in the views they located in the inflated tree, and _localFieldCount is the
   * number of observable slots that subclass tracks.
   */
  protected FragmentAccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivEdit, RecyclerView rvAccounts, ConstraintLayout topBg,
      TextView topTitle, TextView tvAchieve, TextView tvAddAccount, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.rvAccounts = rvAccounts;
    this.topBg = topBg;
    this.topTitle = topTitle;
    this.tvAchieve = tvAchieve;
    this.tvAddAccount = tvAddAccount;
    this.view = view;
  }

  /**
   * Delegates using the process-wide default binding component held by DataBindingUtil.
   */
  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the inflated view is not added to it.
    return ViewDataBinding.<FragmentAccountManageBinding>inflateInternal(inflater, R.layout.fragment_account_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<FragmentAccountManageBinding>inflateInternal(inflater, R.layout.fragment_account_manage, null, false, component);
  }

  public static FragmentAccountManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_account_manage layout, because the cast
    // assumes the runtime returns this type for that layout id.
    return (FragmentAccountManageBinding)bind(component, view, R.layout.fragment_account_manage);
  }
}

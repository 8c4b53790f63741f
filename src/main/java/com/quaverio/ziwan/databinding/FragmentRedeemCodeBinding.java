/*
 * Holds typed references to the top bar and the two frame containers of the redeem-code layout.
 * Its static factories either inflate R.layout.fragment_redeem_code or attach to a view tree that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts, which do the actual work through ViewDataBinding.
 * FragmentRedeemCodeBindingImpl fills the fields by calling the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentRedeemCodeBinding extends ViewDataBinding {
  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final FrameLayout flRenewal;

  @NonNull
  public final FrameLayout flSubscribe;

  /**
   * The caller must find the views first and pass them in. _localFieldCount tells ViewDataBinding
   * how many observable slots to reserve. FragmentRedeemCodeBindingImpl passes 0 here.
   */
  protected FragmentRedeemCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTopBar customTopBar, FrameLayout flRenewal, FrameLayout flSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopBar = customTopBar;
    this.flRenewal = flRenewal;
    this.flSubscribe = flSubscribe;
  }

  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view and
    // does not become its parent.
    return ViewDataBinding.<FragmentRedeemCodeBinding>inflateInternal(inflater, R.layout.fragment_redeem_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the returned root has no layout
    // parameters taken from a container.
    return ViewDataBinding.<FragmentRedeemCodeBinding>inflateInternal(inflater, R.layout.fragment_redeem_code, null, false, component);
  }

  public static FragmentRedeemCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_redeem_code layout, because the layout
    // id is what ViewDataBinding uses to pick the binding class.
    return (FragmentRedeemCodeBinding)bind(component, view, R.layout.fragment_redeem_code);
  }
}

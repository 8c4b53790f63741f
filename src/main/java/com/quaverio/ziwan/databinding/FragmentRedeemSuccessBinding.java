/*
 * Holds typed references to the completion button, the top bar, a LinearLayout container and a
 * description TextView of the redeem-success layout. The static factories inflate
 * R.layout.fragment_redeem_success or bind an existing root view. The overloads without a
 * component parameter forward DataBindingUtil's default component to their deprecated twins, which
 * call ViewDataBinding. No view model is declared, so any text shown in tvDes has to be set by the
 * caller through the field.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentRedeemSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final LinearLayout layoutRemain;

  @NonNull
  public final TextView tvDes;

  /**
   * The caller resolves the four views from the inflated tree and passes them in the order the
   * parameters list them. _localFieldCount reserves that many observable slots in ViewDataBinding.
   */
  protected FragmentRedeemSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnComplete, CustomTopBar customTopBar, LinearLayout layoutRemain, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.customTopBar = customTopBar;
    this.layoutRemain = layoutRemain;
    this.tvDes = tvDes;
  }

  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point: it uses the default component, so the caller never has to
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. The binding is returned either
    // way.
    return ViewDataBinding.<FragmentRedeemSuccessBinding>inflateInternal(inflater, R.layout.fragment_redeem_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached, with a null parent, so the caller must add the root view to
    // a container itself.
    return ViewDataBinding.<FragmentRedeemSuccessBinding>inflateInternal(inflater, R.layout.fragment_redeem_success, null, false, component);
  }

  public static FragmentRedeemSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedeemSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a fragment_redeem_success layout, because the
    // binding class is chosen by that layout id.
    return (FragmentRedeemSuccessBinding)bind(component, view, R.layout.fragment_redeem_success);
  }
}

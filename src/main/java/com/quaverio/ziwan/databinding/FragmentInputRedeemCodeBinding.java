/*
 * Holds typed references to the next button, top bar and text field of the
 * fragment_input_redeem_code layout, so callers need no findViewById lookups. The static inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a view tree that
 * already exists. Overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated overload that takes one. A concrete subclass finds the views and hands them to
 * the protected constructor.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentInputRedeemCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final EditText etRedeem;

  /**
   * Called by a concrete subclass once it has located the views; the three references are final,
   * so they stay fixed for the life of the binding.
   */
  protected FragmentInputRedeemCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, CustomTopBar customTopBar, EditText etRedeem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.customTopBar = customTopBar;
    this.etRedeem = etRedeem;
  }

  @NonNull
  public static FragmentInputRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last registered with DataBindingUtil, and it may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree is added to root only when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentInputRedeemCodeBinding>inflateInternal(inflater, R.layout.fragment_input_redeem_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInputRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInputRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentInputRedeemCodeBinding>inflateInternal(inflater, R.layout.fragment_input_redeem_code, null, false, component);
  }

  public static FragmentInputRedeemCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInputRedeemCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_input_redeem_code.
    return (FragmentInputRedeemCodeBinding)bind(component, view, R.layout.fragment_input_redeem_code);
  }
}

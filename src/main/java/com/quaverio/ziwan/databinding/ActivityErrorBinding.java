/*
 * Declares the typed fields for the error screen's layout, two buttons and the binding of an
 * included toolbar, along with the static inflate and bind methods that create an instance from
 * R.layout.activity_error.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

public abstract class ActivityErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button errorRestart;

  @NonNull
  public final Button errorSendError;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  /**
   * The included toolbar is held as its own binding object rather than as a plain view.
   */
  protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button errorRestart, Button errorSendError, IncludeToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorRestart = errorRestart;
    this.errorSendError = errorSendError;
    this.layoutToolbar = layoutToolbar;
  }

  @NonNull
  public static ActivityErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
    // deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, R.layout.activity_error, null, false, component);
  }

  /**
   * Wraps an already inflated hierarchy of this layout instead of inflating a new one.
   */
  public static ActivityErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityErrorBinding)bind(component, view, R.layout.activity_error);
  }
}

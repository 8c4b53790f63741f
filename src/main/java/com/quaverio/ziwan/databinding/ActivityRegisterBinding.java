/*
 * Declares typed references to the ten id'd views of R.layout.activity_register, including the
 * CustomTopBar, along with the static factories that produce them. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view tree that is already inflated
 * instead of creating one.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

/**
 * Holds the id'd views of R.layout.activity_register. Each field is set once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox chkProtocol;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocal;

  /**
   * Receives the views in alphabetical field order, each already cast by
   * ActivityRegisterBindingImpl. _localFieldCount is the number of watched observable fields, and
   * that class passes 0.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, CheckBox chkProtocol, CustomTopBar customTopBar, EditText etCode,
      EditText etPassword, EditText etPhone, TextView tvDisclaimer, TextView tvGetCode,
      TextView tvPrivacy, TextView tvProtocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.chkProtocol = chkProtocol;
    this.customTopBar = customTopBar;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvDisclaimer = tvDisclaimer;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocal = tvProtocal;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree with no parent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Uses the default component. The view must already have been inflated from activity_register.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns the general type, hence the
    // cast.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}

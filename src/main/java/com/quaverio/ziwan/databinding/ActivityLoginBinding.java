/*
 * Declares typed references to the fifteen id'd views of R.layout.activity_login, along with the
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, which builds the view tree together with its binding. bind wraps a tree that
 * already exists instead of inflating a new one. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;

/**
 * Holds the id'd views of R.layout.activity_login. Each field is set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox chkProtocol;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocal;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSwitchLoginWay;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and
   * ActivityLoginBindingImpl passes 0. The subclass casts each view before passing it, in the same
   * alphabetical order as the fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox chkProtocol, EditText etAccount, EditText etCode,
      EditText etPassword, LinearLayout llCode, LinearLayout llPassword, TextView tvDisclaimer,
      TextView tvForgetPassword, TextView tvGetCode, TextView tvPassword, TextView tvPrivacy,
      TextView tvProtocal, TextView tvRegister, TextView tvSwitchLoginWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.chkProtocol = chkProtocol;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.tvDisclaimer = tvDisclaimer;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetCode = tvGetCode;
    this.tvPassword = tvPassword;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocal = tvProtocal;
    this.tvRegister = tvRegister;
    this.tvSwitchLoginWay = tvSwitchLoginWay;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the new tree is not added to it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parentless overload above.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login rather than inflating a new one.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id and returns the general type, so the cast
    // narrows it to this class.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

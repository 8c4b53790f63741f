/*
 * Holds typed references to the security-password layout: the top bar, a phone label, a code field
 * with its get-code label, new and confirm password fields, two instruction texts and the confirm
 * button. The static factories inflate R.layout.fragment_security_password or bind an existing
 * root. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated versions. No variable is declared, so all reading of input and setting of text
 * happens through these fields.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.ClearEditText;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentSecurityPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CustomTopBar customTopBar;

  /**
   * This field is typed as a plain EditText, while the two password fields are ClearEditText. Only
   * members of EditText can be reached through it.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ClearEditText etConfirmPassword;

  @NonNull
  public final ClearEditText etNewPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvInstructionContent;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvPhone;

  /**
   * The nine views are passed in parameter order and stored as they are. Swapping two TextView
   * arguments would compile but would swap which label each field refers to.
   */
  protected FragmentSecurityPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CustomTopBar customTopBar, EditText etCode,
      ClearEditText etConfirmPassword, ClearEditText etNewPassword, TextView tvGetCode,
      TextView tvInstructionContent, TextView tvInstructionTitle, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.customTopBar = customTopBar;
    this.etCode = etCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.tvGetCode = tvGetCode;
    this.tvInstructionContent = tvInstructionContent;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers only need an inflater, an optional parent and
    // the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates R.layout.fragment_security_password and builds the binding for it.
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentSecurityPasswordBinding>inflateInternal(inflater, R.layout.fragment_security_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with a null parent and is not attached, so the caller must add the
    // root to a container.
    return ViewDataBinding.<FragmentSecurityPasswordBinding>inflateInternal(inflater, R.layout.fragment_security_password, null, false, component);
  }

  public static FragmentSecurityPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a fragment_security_password layout.
    return (FragmentSecurityPasswordBinding)bind(component, view, R.layout.fragment_security_password);
  }
}

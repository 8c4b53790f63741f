/*
 * Holds typed references to the fourteen views of the fragment_promote_check_in layout, and offers
 * static methods that inflate that layout or bind to a view already inflated from it. Each inflate
 * and bind overload ends in the ViewDataBinding base class with
 * R.layout.fragment_promote_check_in. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets each final field once, so
 * a subclass must hand over every view, in alphabetical field order.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;

public abstract class FragmentPromoteCheckInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final CustomTopBar customTopBar;

  /**
   * The five EditText fields share one type, so only the field name tells etBank, etBankNumber,
   * etIdcard, etName and etPhone apart.
   */
  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankNumber;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * ivUploadCardBack and ivUploadCardFront are both ImageView and are next to each other in the
   * constructor, back first, so a swapped pair would still compile.
   */
  @NonNull
  public final ImageView ivUploadCardBack;

  @NonNull
  public final ImageView ivUploadCardFront;

  @NonNull
  public final LinearLayout layoutIdcard;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbtnMan;

  @NonNull
  public final RadioButton rbtnWecaht;

  @NonNull
  public final TextView tvTips;

  /**
   * Because many arguments share a type, a mismatch such as passing the phone field as etName
   * compiles without error. Only the call order, matched to the field names, keeps each field on
   * its own view.
   */
  protected FragmentPromoteCheckInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAuth, CustomTopBar customTopBar, EditText etBank,
      EditText etBankNumber, EditText etIdcard, EditText etName, EditText etPhone,
      ImageView ivUploadCardBack, ImageView ivUploadCardFront, LinearLayout layoutIdcard,
      RadioGroup radioGroup, RadioButton rbtnMan, RadioButton rbtnWecaht, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.customTopBar = customTopBar;
    this.etBank = etBank;
    this.etBankNumber = etBankNumber;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivUploadCardBack = ivUploadCardBack;
    this.ivUploadCardFront = ivUploadCardFront;
    this.layoutIdcard = layoutIdcard;
    this.radioGroup = radioGroup;
    this.rbtnMan = rbtnMan;
    this.rbtnWecaht = rbtnWecaht;
    this.tvTips = tvTips;
  }

  /**
   * Inflates into the parent with the default component; when attachToRoot is false, the parent
   * only lends layout parameters and the caller must add the root.
   */
  @NonNull
  public static FragmentPromoteCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoteCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromoteCheckInBinding>inflateInternal(inflater, R.layout.fragment_promote_check_in, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, by routing to the component overload, which passes null and
   * false.
   */
  @NonNull
  public static FragmentPromoteCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromoteCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPromoteCheckInBinding>inflateInternal(inflater, R.layout.fragment_promote_check_in, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one; the component overload casts the
   * result, so the view must come from fragment_promote_check_in.
   */
  public static FragmentPromoteCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromoteCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPromoteCheckInBinding)bind(component, view, R.layout.fragment_promote_check_in);
  }
}

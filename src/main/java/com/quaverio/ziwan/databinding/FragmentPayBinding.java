/*
 * Holds typed references to the views of the fragment_pay layout, and exposes static methods that
 * inflate that layout or bind to a view already inflated from it. Every inflate and bind overload
 * ends in the ViewDataBinding base class with R.layout.fragment_pay. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the ones that take it. The
 * eleven final view fields are set once by the protected constructor, so a subclass must supply
 * each of them, in the constructor's parameter order.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.quaverio.ziwan.app.widget.ItemSettingView;

public abstract class FragmentPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPay;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final ItemSettingView itemActualPayment;

  @NonNull
  public final ItemSettingView itemPayNotice;

  /**
   * The three RadioButton fields have the same type and differ only by name, so code reading a
   * choice must use the field name, not the type.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbBalance;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final RecyclerView rvPayInfo;

  @NonNull
  public final TextView tvProtocal;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * The parameters follow alphabetical field order, not layout order. Because several arguments
   * share a type, swapping tvProtocal and tvTotalAmount, or two of the RadioButtons, still
   * compiles but leaves the fields pointing at the wrong views.
   */
  protected FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPay, CustomTopBar customTopBar, ItemSettingView itemActualPayment,
      ItemSettingView itemPayNotice, RadioButton rbAlipay, RadioButton rbBalance,
      RadioButton rbWechat, RadioGroup rgPay, RecyclerView rvPayInfo, TextView tvProtocal,
      TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.customTopBar = customTopBar;
    this.itemActualPayment = itemActualPayment;
    this.itemPayNotice = itemPayNotice;
    this.rbAlipay = rbAlipay;
    this.rbBalance = rbBalance;
    this.rbWechat = rbWechat;
    this.rgPay = rgPay;
    this.rvPayInfo = rvPayInfo;
    this.tvProtocal = tvProtocal;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Inflates into the parent with the default component; when attachToRoot is false, the parent
   * only lends layout parameters.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, through the component overload, which passes
   * null and false.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one; the component overload casts the result,
   * which assumes the view was inflated from fragment_pay.
   */
  public static FragmentPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPayBinding)bind(component, view, R.layout.fragment_pay);
  }
}

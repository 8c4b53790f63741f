/*
 * Declares the typed view fields for fragment_select_replace_device and the static entry points
 * that produce a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that is already inflated.
 * Overloads without a component argument use DataBindingUtil's default component. Subclasses pass
 * the looked-up views into the protected constructor, which forwards the component and local field
 * count to ViewDataBinding.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the id'd views of R.layout.fragment_select_replace_device. Each field is set once in the constructor.
 */
public abstract class FragmentSelectReplaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAllChecked;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView rvDevList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters come in the same alphabetical order as the fields, btnConfirm to tvTitle,
   * so a subclass must pass its casts in that order. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentSelectReplaceDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CheckBox cbAllChecked, FrameLayout flHeader,
      ImageView ivBack, LinearLayout llBottom, SwipeRecyclerView rvDevList,
      SwipeRefreshLayout swipeRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cbAllChecked = cbAllChecked;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.rvDevList = rvDevList;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSelectReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root, when given, also supplies the layout params
    // for the inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root and attaches the result only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSelectReplaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_replace_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, with no parent supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the new tree is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentSelectReplaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_replace_device, null, false, component);
  }

  public static FragmentSelectReplaceDeviceBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_select_replace_device tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectReplaceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for the given layout id; the cast narrows it to
    // this type.
    return (FragmentSelectReplaceDeviceBinding)bind(component, view, R.layout.fragment_select_replace_device);
  }
}

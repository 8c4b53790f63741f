/*
 * Holds typed, non-null references to the six views of the fragment_transfer_manage_list layout.
 * These are a SwipeRefreshLayout, a SwipeRecyclerView, a CustomTopBar and a LinearLayout holding a
 * CheckBox and a Button. Static inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal with R.layout.fragment_transfer_manage_list. The bind overloads
 * wrap a view already inflated from it. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). The protected constructor is the only place the fields
 * are set, so a concrete subclass must supply each view when it calls it.
 */
package com.quaverio.ziwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.quaverio.ziwan.app.widget.CustomTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentTransferManageListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelTransfer;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Views arrive already resolved by the subclass. _localFieldCount is handed to ViewDataBinding,
   * which sizes its observer tracking from it.
   */
  protected FragmentTransferManageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancelTransfer, CheckBox cbAll, CustomTopBar customTopBar,
      LinearLayout llBottom, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelTransfer = btnCancelTransfer;
    this.cbAll = cbAll;
    this.customTopBar = customTopBar;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Calls the four-argument form with the default component. Returns the binding, whose root is
   * obtained with getRoot().
   */
  @NonNull
  public static FragmentTransferManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root; otherwise root, if
    // given, only provides layout params.
    return ViewDataBinding.<FragmentTransferManageListBinding>inflateInternal(inflater, R.layout.fragment_transfer_manage_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root comes back detached.
    return ViewDataBinding.<FragmentTransferManageListBinding>inflateInternal(inflater, R.layout.fragment_transfer_manage_list, null, false, component);
  }

  public static FragmentTransferManageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferManageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding is built for the view; the result is cast to
    // this type.
    return (FragmentTransferManageListBinding)bind(component, view, R.layout.fragment_transfer_manage_list);
  }
}

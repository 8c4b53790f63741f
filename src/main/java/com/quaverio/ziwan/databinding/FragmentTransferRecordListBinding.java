/*
 * Holds typed, non-null references to the three views of the fragment_transfer_record_list layout:
 * a Button, a SwipeRecyclerView and a SwipeRefreshLayout. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_transfer_record_list. The bind overloads
 * wrap a view already inflated from that layout. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned only in the protected
 * constructor, so a subclass must have found all three views before calling super.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaverio.ziwan.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentTransferRecordListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnManageTransfer;

  @NonNull
  public final SwipeRecyclerView rvTransferRecords;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores views the subclass has already resolved, and forwards _localFieldCount to
   * ViewDataBinding for its observer bookkeeping.
   */
  protected FragmentTransferRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnManageTransfer, SwipeRecyclerView rvTransferRecords,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageTransfer = btnManageTransfer;
    this.rvTransferRecords = rvTransferRecords;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Delegates with the default component to the four-argument form.
   */
  @NonNull
  public static FragmentTransferRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, supplies layout params, and the tree is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentTransferRecordListBinding>inflateInternal(inflater, R.layout.fragment_transfer_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root comes back unattached.
    return ViewDataBinding.<FragmentTransferRecordListBinding>inflateInternal(inflater, R.layout.fragment_transfer_record_list, null, false, component);
  }

  public static FragmentTransferRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding builds or finds for this view under
    // R.layout.fragment_transfer_record_list.
    return (FragmentTransferRecordListBinding)bind(component, view, R.layout.fragment_transfer_record_list);
  }
}
